package com.fs.fisweb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TokenizerTest {

	@Test
	public void keepsEmptyFieldsButNoTrailingOne() {
		Tokenizer tk = new Tokenizer("A,,B,", ',');
		assertEquals("A", tk.nextToken());
		assertEquals("", tk.nextToken());
		assertEquals("B", tk.nextToken());
		assertFalse("a trailing delimiter gives no extra field", tk.hasMoreTokens());
		assertEquals("", tk.nextToken());
		assertFalse(new Tokenizer("").hasMoreTokens());
		assertFalse(new Tokenizer(null).hasMoreTokens());
	}

	@Test
	public void delimiterSwitchIsSticky() {
		// RT9: the account name runs to '\n' and may hold commas; the comma after it leaves an
		// empty piece that the caller drops.
		Tokenizer tk = new Tokenizer("A1,Smith, John\n,12,X", ',');
		assertEquals("A1", tk.nextToken());
		assertTrue(tk.hasMoreTokens('\n'));
		assertEquals("Smith, John", tk.nextToken());
		assertTrue(tk.hasMoreTokens(','));
		assertEquals("", tk.nextToken());
		assertEquals("12", tk.nextToken());
		assertEquals("X", tk.nextToken());

		// rtv: nextToken(char) sets the delimiter for the following reads as well
		tk = new Tokenizer("1,a,b\nc,2", ',');
		assertEquals("1", tk.nextToken());
		assertEquals("a,b", tk.nextToken('\n'));
		assertEquals("c,2", tk.nextToken());
		assertEquals("default delimiter is a comma", "x", new Tokenizer("x,y").nextToken());
	}
}

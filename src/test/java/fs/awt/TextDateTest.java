/*
 * Checks that TextDate.checkValidDate accepts only real calendar dates written dd/mm/yyyy,
 * including a leap-year 29 February, and rejects malformed, non-numeric and null input.
 */
package fs.awt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextDateTest {

    @Test
    public void onlyRealDatesWrittenDdMmYyyyPass() {
        assertTrue(TextDate.checkValidDate("29/02/2024"));
        assertFalse("no 29 February in 2023", TextDate.checkValidDate("29/02/2023"));
        assertFalse("day and month must have two digits", TextDate.checkValidDate("1/2/2024xx"));
        assertFalse("not a number", TextDate.checkValidDate("ab/cd/efgh"));
        assertFalse(TextDate.checkValidDate(null));
    }
}

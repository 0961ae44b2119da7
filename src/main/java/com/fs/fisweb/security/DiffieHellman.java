/*
 * Sets up one side of a NaCl public-key Box exchange. The constructor generates a key pair and a
 * nonce, and keeps the keys both as bytes and as hex. After the caller stores the peer's public
 * key with setRecvPubKey, either createBox method builds the Box from that key and the local
 * private key. The box field stays null until then, so every encrypt or decrypt call must come
 * after createBox. encrypt and decrypt use the local nonce and hex strings, while encodeData and
 * decodeData use the nonce from setRecvNonce and raw bytes.
 */
package com.fs.fisweb.security;

import org.abstractj.kalium.NaCl;
import org.abstractj.kalium.crypto.Box;
import com.fs.fisweb.security.kalium.crypto.SecretBox;
import com.fs.fisweb.security.kalium.keys.KeyPair;

import org.abstractj.kalium.encoders.Hex;

public class DiffieHellman {

	private byte[] nonce;
	private String publicKeyHex;
	private String privateKeyHex;
	private byte[] publicKey;
	private byte[] privateKey;
	private byte[] recvPubKey;
	private byte[] recvNonce;	
	private Box box;

	public DiffieHellman() {

		// init sodium
		NaCl.sodium();

	    // generate a key pair
		KeyPair keypair = KeyPair.GenerateKeyPair();
		setNonce( SecretBox.genNonce() );
		setPublicKeyHex( Hex.HEX.encode(keypair.getPublicKey().toBytes() ));
		setPublicKey(keypair.getPublicKey().toBytes());
		setPrivateKeyHex( Hex.HEX.encode(keypair.getPrivateKey().toBytes() ));
		setPrivateKey(keypair.getPrivateKey().toBytes());
	}
	
	public static void  main (String[] args) {
		
		DiffieHellman dh= new DiffieHellman();
		System.out.println("Nonce = ["+ dh.getNonce() + "]");
		System.out.println("PubKeyHex = ["+ dh.getPublicKeyHex() + "]");
		System.out.println("PrikeyHex = ["+ dh.getPrivateKeyHex() + "]");
		System.out.println("PubKey = ["+ dh.getPublicKey() + "]");
		System.out.println("Prikey = ["+ dh.getPrivateKey() + "]");
	}
	
	// The argument is ignored; the box uses the received public key
	public void createBox(String PublicKey_Friend) {

	    box = new Box( getRecvPubKey(), getPrivateKey());
	}
	
	public String encrypt(String msgForEncrypt) {

		// The message must be hex: it is decoded to bytes, sealed with the local nonce, and the
		// cipher text is returned as hex.
		byte[] ciphertext = box.encrypt(getNonce(), Hex.HEX.decode(msgForEncrypt) );
		return Hex.HEX.encode(ciphertext);
	}

	public String decrypt (String text) {
		// do the decryption
		byte[] message = box.decrypt(getNonce(), Hex.HEX.decode(text) );
		// The opened bytes become text through the platform default charset rather than being
		// hex-encoded.
		return new String(message);
	}
	
	private void setPublicKey(byte[] publicKey) { this.publicKey = publicKey; }; 
	public void setPublicKeyHex(String publicKeyHex) { this.publicKeyHex = publicKeyHex; }; 
	public byte[] getPublicKey() { return this.publicKey ; }
	/**
	 * Built from the byte array on each call, not from the value given to setPublicKeyHex; the
	 * private key and nonce hex getters work the same way.
	 */
	public String getPublicKeyHex() { return Hex.HEX.encode(publicKey) ; }

	private void setPrivateKey(byte[] privateKey) { this.privateKey = privateKey; }; 
	public void setPrivateKeyHex(String privateKeyHex) { this.privateKeyHex = privateKeyHex; }; 
	public byte[] getPrivateKey() { return this.privateKey ; }
	public String getPrivateKeyHex() { return Hex.HEX.encode(privateKey); }

	private void setNonce(byte[] nonce) { this.nonce = nonce; }; 
	public byte[] getNonce() { return this.nonce ; }
	public String getNonceHex() { return Hex.HEX.encode(nonce) ; }
	
	public byte[] getRecvPubKey() { return recvPubKey; }
	public void setRecvPubKey(byte[] recvPubKey) { this.recvPubKey = recvPubKey; }
	
	public byte[] getRecvNonce() { return recvNonce; }
	public void setRecvNonce(byte[] recvNonce) { this.recvNonce = recvNonce; }
	
	public void createBox() {
		box = new Box(getRecvPubKey(), getPrivateKey());
	}
	
	public byte[] decodeData(byte[] data) {
		return box.decrypt(getRecvNonce(), data);			
	}
	public byte[] encodeData(String data) {
		// Uses the nonce from setRecvNonce, and turns the text into bytes with the platform
		// default charset.
		return box.encrypt(getRecvNonce(), data.getBytes());
	}


}

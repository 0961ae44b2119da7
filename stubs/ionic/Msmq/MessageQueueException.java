/*
 * Stand-in for ionic.Msmq.MessageQueueException of the Windows MSMQ binding (see Queue): an error
 * from the queue, with the MSMQ result code.
 */
package ionic.Msmq;

public class MessageQueueException extends Exception {
	public int hresult;

	public MessageQueueException(String message, int hresult) {
		super(message);
		this.hresult = hresult;
	}

	public String toString() {
		return "MessageQueueException: " + getMessage() + " (hr=0x" + Integer.toHexString(hresult) + ")";
	}
}

/*
 * Stand-in for ionic.Msmq.Message of the Windows MSMQ binding (see Queue): a message with a body,
 * a label and a correlation id. Text bodies are UTF-8.
 */
package ionic.Msmq;

import java.nio.charset.StandardCharsets;

public class Message {
	private byte[] body;
	private String label;
	private String correlationId;

	public Message(String body, String label, String correlationId) {
		this(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), label, correlationId);
	}

	Message(byte[] body, String label, String correlationId) {
		this.body = body;
		this.label = (label == null) ? "" : label;
		this.correlationId = (correlationId == null) ? "" : correlationId;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = (body == null) ? new byte[0] : body;
	}

	public String getBodyAsString() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public String getLabel() {
		return label;
	}

	String getCorrelationId() {
		return correlationId;
	}
}

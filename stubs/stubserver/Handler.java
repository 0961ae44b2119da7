/*
 * Stand-in trading server: one request handler (one small class or method per request type).
 */
package stubserver;

public interface Handler {
	void handle(Session session, Request request) throws Exception;
}

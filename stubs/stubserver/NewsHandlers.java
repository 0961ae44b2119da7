/*
 * Stand-in trading server: news (app 4, sec_news) from the news of Bulletins (seed news.txt).
 * A30 [interval,]subType,symbol,page,items,unCut -> R30 one page of headlines (subType T all news,
 * S the news of one symbol), newest first; A31 [interval,]date,newsNo,page,items,unCut -> R31 one
 * page of a story's lines. A story that does not exist is logged and answered with no lines.
 */
package stubserver;

import java.util.Vector;

public class NewsHandlers {

	private NewsHandlers() {
	}

	public static void register(Dispatcher d) {
		Feeds.register(d, '4', "30", NewsHandlers::headlines);
		Feeds.register(d, '4', "31", NewsHandlers::story);
	}

	static void headlines(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 5);
		char sub = BoardStats.str(f, 0).length() > 0 ? Character.toUpperCase(f[0].trim().charAt(0)) : 'T';
		String symbol = sub == 'S' ? BoardStats.str(f, 1) : "";
		int page = BoardStats.num(f, 2, 1), per = BoardStats.num(f, 3, 10);
		Vector all = Bulletins.of(s).newsOf(symbol);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("R30").append(sub);
		if (sub == 'S') sb.append(',').append(symbol);
		sb.append(',').append(page).append(',').append(BoardStats.pages(all.size(), per)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Bulletins.News n = (Bulletins.News) rows.elementAt(i);
			sb.append(',').append(n.date).append(',').append(n.no);
			if (sub != 'S') sb.append(',').append(n.symbol);
			sb.append(',').append(n.source).append(',').append(n.time).append(',').append(n.headline).append('\n');
		}
		s.send(sb.toString());
	}

	static void story(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 5);
		String date = BoardStats.str(f, 0);
		int no = BoardStats.num(f, 1, 0), page = BoardStats.num(f, 2, 1), per = BoardStats.num(f, 3, 18);
		Bulletins.News n = Bulletins.of(s).story(date, no);
		Vector lines = new Vector();
		if (n == null) StubServer.log("ch" + s.getChannelID() + " A31: no news " + no + " of " + date);
		else lines = n.lines;
		Vector rows = BoardStats.page(lines, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("R31").append(date).append(',').append(no).append(',')
				.append(page).append(',').append(BoardStats.pages(lines.size(), per)).append(',')
				.append(n == null ? "" : n.headline).append("\n,").append(n == null ? "" : n.time).append(',')
				.append(n == null ? "" : n.source).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			sb.append(',').append(rows.elementAt(i)).append('\n');
		}
		s.send(sb.toString());
	}
}

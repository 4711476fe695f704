/*
 * Saves two records through the persister, then expects the ranking list best first as "position -
 * user - score", with Menu going back.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Trabajo 8: la opcion 3 lista los records guardados */
public class RankingTest extends PruebaMIDlet {

	@Test
	public void elRankingListaLosRecordsDelMejorAlPeorYMenuVuelve() throws Exception {
		alMenu(false);
		RecordTest.guardar("ANA", 10);
		RecordTest.guardar("LUIS", 30);
		opcion(MenuGral.RANKING);
		BallBreakerRanking lista = esperarPantalla(BallBreakerRanking.class);
		assertEquals(2, lista.size());
		assertEquals("1 - LUIS - 30", lista.getString(0));
		assertEquals("2 - ANA - 10", lista.getString(1));
		comando("Menu");
		esperarPantalla(MenuGral.class);
	}
}

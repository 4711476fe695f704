/*
 * Works on the record store through BallBreakerPersister, calling save, getRanking and
 * dignoDeRanking directly, and plays full games to check that a ranking score asks for a name.
 * Each test starts by deleting the store.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** Trabajo 7: el record al terminar un juego, guardado en el record store de MicroEmulator */
public class RecordTest extends PruebaMIDlet {

	static void guardar(String usuario, int puntos) {
		BallBreakerPersister persister = new BallBreakerPersister();
		persister.usuario = usuario;
		persister.lastScore = puntos;
		persister.save();
	}

	/**
	 * Joins each user with its score, e.g. "B30 C20 A10".
	 */
	static String ranking() {
		StringBuilder texto = new StringBuilder();
		Vector ranking = new BallBreakerPersister().getRanking();
		for (int i = 0; i < ranking.size(); i++) {
			BallBreakerRecord r = (BallBreakerRecord) ranking.elementAt(i);
			texto.append(r.user).append(r.score).append(' ');
		}
		return texto.toString().trim();
	}

	/**
	 * dignoDeRanking gives the 0-based position a score would take: a tie goes ahead of the stored
	 * score, and with five records 14 gets 5.
	 */
	static int puesto(int puntos) {
		BallBreakerPersister persister = new BallBreakerPersister();
		persister.lastScore = puntos;
		return persister.dignoDeRanking();
	}

	@Test
	public void unPuntajeQueEntraPideElNombreYLoGuarda() throws Exception {
		new BallBreakerPersister().deleteRecordStore();
		BallBreakerCanvas juego = juegoNuevo();
		// With one life, the ball sent away from the ship ends the game holding the 5 points of
		// the broken block, which enter the empty ranking.
		juego.vidas = 1;
		lanzarDesdeLaIzquierda(juego);
		TextBox nombre = esperarPantalla(TextBox.class);
		assertEquals("Name:", nombre.getTitle());
		assertEquals(5, nombre.getMaxSize());
		nombre.setString("ANA");
		comando("Accept");
		esperarPantalla(MenuGral.class);
		assertEquals("ANA5", ranking());
	}

	@Test
	public void elRankingOrdenaUbicaYGuardaLosCincoMejores() throws Exception {
		new BallBreakerPersister().deleteRecordStore();
		assertEquals(0, puesto(1));
		guardar("A", 10);
		guardar("B", 30);
		guardar("C", 20);
		assertEquals("B30 C20 A10", ranking());
		assertEquals(0, puesto(100));
		assertEquals(1, puesto(25));
		assertEquals(1, puesto(20));//delante del 20 que ya estaba
		assertEquals(3, puesto(5));
		guardar("D", 40);
		guardar("E", 50);
		guardar("F", 15);
		assertEquals("E50 D40 B30 C20 F15", ranking());
		assertEquals(4, puesto(15));
		assertEquals(5, puesto(14));
	}

	@Test
	public void sinPuntosOFueraDeLosCincoSeVuelveAlMenu() throws Exception {
		new BallBreakerPersister().deleteRecordStore();
		for (int i = 0; i < 5; i++) {
			guardar("X" + i, 50);
		}
		// With five scores of 50 stored, 0 and 40 return to the menu, while 60 gets the name box,
		// accepted to go on.
		int[] puntajes = {0, 40, 60};
		for (int i = 0; i < puntajes.length; i++) {
			BallBreakerCanvas juego = juegoEnPausa();
			juego.puntos = puntajes[i];
			midlet.endOfGame();
			if (puntajes[i] < 60) {
				esperarPantalla(MenuGral.class);
			} else {
				esperarPantalla(TextBox.class);
				comando("Accept");
			}
		}
	}
}

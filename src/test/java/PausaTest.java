/*
 * Checks that CONTINUAR does nothing with no game or after endOfGame, and that a soft key pauses a
 * running game, freezing the ball, until CONTINUAR resumes it. Name order runs the no-game case
 * first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Trabajo 11: pausa y continuar */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PausaTest extends PruebaMIDlet {

	/** Elige continuar y comprueba que el menu sigue en pantalla */
	static void continuarNoHaceNada() throws Exception {
		opcion(MenuGral.CONTINUAR);
		// With nothing to wait for when the menu stays, a 200 ms pause gives any screen change
		// time to happen before the check.
		Thread.sleep(200);
		assertTrue(actual() instanceof MenuGral);
	}

	@Test
	public void a_continuarSinJuegoOTerminadoNoHaceNada() throws Exception {
		alMenu(false);
		continuarNoHaceNada();
		BallBreakerCanvas juego = juegoEnPausa();
		juego.puntos = 0;
		midlet.endOfGame();
		esperarPantalla(MenuGral.class);
		continuarNoHaceNada();
	}

	@Test
	public void b_unaTeclaBlandaPausaElJuegoYContinuarLoRetoma() throws Exception {
		BallBreakerCanvas juego = juegoNuevo();
		Pelota pelota = juego.pelotas[0];
		tecla(Canvas.FIRE);
		esperar(() -> pelota.getPosY() < 250);
		teclaCodigo(-6);
		esperarPantalla(MenuGral.class);
		assertTrue(juego.pause);
		// 50 ms lets the frame in progress finish before y is sampled; it must then stay unchanged
		// for 300 ms.
		Thread.sleep(50);
		int y = pelota.getPosY();
		Thread.sleep(300);
		assertEquals(y, pelota.getPosY());

		opcion(MenuGral.CONTINUAR);
		esperarPantalla(BallBreakerCanvas.class);
		assertFalse(juego.pause);
		esperar(() -> pelota.getPosY() != y);
		assertTrue(juego.pelotaEnAire);
	}
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Trabajo 3: un juego nuevo en el nivel 1 */
public class JuegoTest extends PruebaMIDlet {

	@Test
	public void laPelotaLanzadaRompeUnBloqueYSumaCincoPuntos() throws Exception {
		alMenu(false);
		BallBreakerCanvas juego = jugar();
		assertEquals(1, juego.nivel);
		assertNull(juego.bloques[0][0]);//V
		assertEquals('E', juego.bloques[0][1].type);
		assertEquals('L', juego.bloques[2][2].type);
		assertEquals('N', juego.bloques[2][3].type);

		int x = juego.nave.getPosX();
		apretar(Canvas.RIGHT);
		esperar(() -> juego.nave.getPosX() > x + 10);
		soltar(Canvas.RIGHT);

		tecla(Canvas.UP);
		assertTrue(juego.pelotaEnAire);
		esperar(() -> juego.getScore() == 5);
		assertEquals(3, juego.vidas);
	}
}

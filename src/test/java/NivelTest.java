import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** Trabajo 5: el fin de cada nivel y el del juego */
public class NivelTest extends PruebaMIDlet {

	/** Deja solo el bloque rompible de la fila y columna dadas */
	static void dejarSolo(BallBreakerCanvas juego, int fila, int columna) {
		for (int i = 0; i < juego.bloques.length; i++) {
			for (int j = 0; j < juego.bloques[i].length; j++) {
				// L blocks are kept because they cannot be broken, so the level must end while
				// they remain. Hiding a block before nulling its slot stops it from being drawn.
				if (juego.bloques[i][j] != null && juego.bloques[i][j].type != 'L' && (i != fila || j != columna)) {
					juego.bloques[i][j].setVisible(false);
					juego.bloques[i][j] = null;
				}
			}
		}
	}

	@Test
	public void alRomperElUltimoBloqueSeSumanTreintaYSigueElNivel2() throws Exception {
		BallBreakerCanvas juego = juegoNuevo();
		dejarSolo(juego, 2, 8);//El que la pelota lanzada desde el centro golpea primero
		tecla(Canvas.FIRE);
		esperar(() -> juego.nivel == 2 && juego.bloques[3][3] != null);//ultima fila de level2.txt
		// 5 for the last block plus 30 for clearing the level.
		assertEquals(5 + 30, juego.getScore());
		assertEquals('N', juego.bloques[0][0].type);//level2.txt
		assertNull(juego.bloques[1][0]);
		assertEquals('E', juego.bloques[2][2].type);
	}

	@Test
	public void cadaNivelLoAnunciaYDespuesDelSieteSeGanaElJuego() throws Exception {
		BallBreakerCanvas juego = juegoNuevo();
		teclaCodigo(-6);//En el menu nada repinta el juego, y el mensaje queda para paint
		dejarSolo(juego, 2, 0);
		juego.chocaBloque(2, 0, juego.pelotas[0]);
		assertEquals(2, juego.nivel);
		GraficosDePrueba g = new GraficosDePrueba();
		juego.paint(g);
		assertTrue(g.texto.toString(), g.texto.indexOf("You go to the level 2") >= 0);

		// Jumps to level 7 and reloads it. startGame restarts the loop, so pause is called again.
		juego.nivel = 7;
		juego.startGame();
		juego.pause();
		dejarSolo(juego, 1, 0);//N
		juego.chocaBloque(1, 0, juego.pelotas[0]);
		// Clearing level 7 moves nivel to 8, which means the game is won.
		assertEquals(8, juego.nivel);
		g = new GraficosDePrueba();
		juego.paint(g);
		assertTrue(g.texto.toString(), g.texto.indexOf("You win the game") >= 0);
		esperarPantalla(TextBox.class);//endOfGame: 70 puntos entran al ranking
	}
}

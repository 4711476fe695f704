/*
 * Plays level 1 of a new game and also drives a paused game directly through chocaBloque, cycle
 * and paint. Blocks come from the level file as 'N', broken on the first hit for 5 points, 'E',
 * which changes image on the first hit and breaks on the second, and 'L', which never breaks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Trabajo 3: un juego nuevo en el nivel 1, y las reglas de bloques, pelota y panel */
public class JuegoTest extends PruebaMIDlet {

	@Test
	public void laPelotaLanzadaRompeUnBloqueYSumaCincoPuntos() throws Exception {
		BallBreakerCanvas juego = juegoNuevo();
		assertEquals(1, juego.nivel);
		assertNull(juego.bloques[0][0]);//V
		assertEquals('E', juego.bloques[0][1].type);
		assertEquals('L', juego.bloques[2][2].type);
		assertEquals('N', juego.bloques[2][3].type);

		int x = juego.nave.getPosX();
		apretar(Canvas.RIGHT);
		// Holding RIGHT moves the ship over several frames, so the test waits for more than 10
		// pixels of travel before releasing.
		esperar(() -> juego.nave.getPosX() > x + 10);
		soltar(Canvas.RIGHT);

		tecla(Canvas.UP);
		assertTrue(juego.pelotaEnAire);
		esperar(() -> juego.getScore() == 5);
		assertEquals(3, juego.vidas);
		GraficosDePrueba g = new GraficosDePrueba();
		juego.paint(g);
		assertTrue(g.texto.toString(), g.texto.indexOf("Points:5") >= 0 && g.texto.indexOf("Lives:3") >= 0);
	}

	@Test
	public void nSeRompeAlPrimerGolpeEAlSegundoYLNunca() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		Pelota pelota = juego.pelotas[0];
		juego.chocaBloque(2, 3, pelota);//N
		assertNull(juego.bloques[2][3]);
		assertEquals(5, juego.getScore());

		// The first hit on 'E' keeps the same object in the cell but swaps its image and adds no
		// points; the second clears the cell and adds 5, giving 10.
		Bloque extra = juego.bloques[0][1];
		Field imagen = Bloque.class.getDeclaredField("image");
		imagen.setAccessible(true);
		Object antes = imagen.get(extra);
		juego.chocaBloque(0, 1, pelota);//E
		assertEquals(extra, juego.bloques[0][1]);
		assertNotSame(antes, imagen.get(extra));
		assertEquals(5, juego.getScore());
		juego.chocaBloque(0, 1, pelota);
		assertNull(juego.bloques[0][1]);
		assertEquals(10, juego.getScore());

		Bloque ladrillo = juego.bloques[2][2];
		for (int i = 0; i < 3; i++) {
			juego.chocaBloque(2, 2, pelota);//L
		}
		assertEquals(ladrillo, juego.bloques[2][2]);
		assertEquals(10, juego.getScore());
	}

	/** level9.txt, de las pruebas: 12 columnas en la primera fila y fin de linea CR LF */
	@Test
	public void elNivelIgnoraCrYLasColumnasDeMas() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		// startGame reloads the grid for nivel 9, and pause is called again before the grid is
		// read.
		juego.nivel = 9;
		juego.startGame();
		juego.pause();
		for (int j = 0; j < 10; j++) {
			assertEquals('N', juego.bloques[0][j].type);
		}
		assertNull(juego.bloques[1][0]);
		assertEquals('E', juego.bloques[1][1].type);
		assertNull(juego.bloques[1][2]);
		assertEquals('L', juego.bloques[1][3].type);
		assertNull(juego.bloques[2][0]);
		// Row 0 sits at y 45; column 1 of row 1 sits at x 27, that is 4 + 23.
		assertEquals(45, juego.bloques[0][0].getPosY());
		assertEquals(4 + 23, juego.bloques[1][1].getPosX());
	}

	@Test
	public void laPelotaRebotaEnLaNaveSegunDondePegaYEnLasParedes() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		Pelota pelota = juego.pelotas[0];
		Nave nave = juego.nave;
		pelota.activa = true;
		// The ball starts one pixel above the ship at each offset with velY -3, and one cycle(75)
		// must bounce it with an angle sign matching the side hit: 1, 0, -1.
		int[] desplazamientos = {30, 17, 2};//derecha, centro, izquierda de la nave
		int[] signos = {1, 0, -1};
		for (int i = 0; i < 3; i++) {
			pelota.setPos(nave.getPosX() + desplazamientos[i], nave.getPosY() - pelota.getHeight() - 1);
			pelota.velX = 0;
			pelota.velY = -3;//bajando
			pelota.cycle(75);
			assertEquals(signos[i], Integer.signum(pelota.angle));
			assertTrue(pelota.velY > 0);//sube
		}

		// Walls: one pixel from the right edge velX 2 turns to -2, at x 1 it turns back to 2, and
		// one pixel below the top velY 3 turns to -3.
		pelota.setPos(juego.worldWidth - pelota.getWidth() - 1, 200);
		pelota.velX = 2;
		pelota.velY = 0;
		pelota.cycle(75);
		assertEquals(-2, pelota.velX);
		pelota.setPos(1, 200);
		pelota.cycle(75);
		assertEquals(2, pelota.velX);
		pelota.setPos(100, 1);
		pelota.velY = 3;
		pelota.cycle(75);
		assertEquals(-3, pelota.velY);
	}

	@Test
	public void elPanelMuestraPuntosYVidasSinCerosNiRestos() throws Exception {
		// After 3050 and 12, the values 5 and 3 come out as "5   " and "3 ", padded with spaces to
		// those widths, and 0 keeps the same padding.
		ScorePanel panel = new ScorePanel();
		panel.scoreChanged(12, 3050);
		assertEquals("Points:3050\nLives:12\n", texto(panel));
		panel.scoreChanged(3, 5);
		assertEquals("Points:5   \nLives:3 \n", texto(panel));
		panel.scoreChanged(0, 0);
		assertEquals("Points:0   \nLives:0 \n", texto(panel));
	}

	/**
	 * Paints the sprite into a fresh recorder and returns its text, one line per drawn string.
	 */
	static String texto(Sprite sprite) {
		GraficosDePrueba g = new GraficosDePrueba();
		sprite.paint(g);
		return g.texto.toString();
	}
}

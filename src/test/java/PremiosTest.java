/*
 * Checks prizes on level 1, mostly on a paused game: which blocks carry which prize index, a prize
 * falling from a broken block to the ship, and the effects of catching each kind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Trabajo 4: los premios de los bloques, en el nivel 1 */
public class PremiosTest extends PruebaMIDlet {

	@Test
	public void unBloqueRotoDejaCaerSuPremioYLaNaveLoAgarra() throws Exception {
		BallBreakerCanvas juego = juegoNuevo();
		tecla(Canvas.FIRE);
		juego.pause();
		Thread.sleep(50);
		// A block's premio indexes juego.premios; this one lengthens the ship and stays hidden
		// until its block breaks.
		Premio premio = juego.premios[juego.bloques[2][0].premio];
		assertEquals(Premio.TYPE_ALARGAMIENTO, premio.type);
		assertFalse(premio.isVisible());
		juego.chocaBloque(2, 0, juego.pelotas[0]);
		assertTrue(premio.activo && premio.isVisible());
		// The ship is put under the prize and the prize 40 pixels above the ship, so play() brings
		// it to the catch in a few frames; the catch makes the ship 56 wide.
		juego.nave.setPosX(premio.getPosX());
		premio.setPosY(juego.nave.getPosY() - 40);//Cae los ultimos 28 pixeles
		juego.play();
		esperar(() -> !premio.activo);
		assertEquals(56, juego.nave.getWidth());
	}

	@Test
	public void los12BloquesRompiblesMasBajosLlevanLosPremios() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		// Row 2 has eight breakable columns, which get indexes 0 to 7 left to right; the first
		// four of row 1 get 8 to 11, and the other blocks checked hold -1.
		int[] columnas = {0, 1, 3, 4, 5, 6, 8, 9};//NNLNNNNLNN
		for (int k = 0; k < columnas.length; k++) {
			assertEquals(k, juego.bloques[2][columnas[k]].premio);
		}
		for (int j = 0; j < 4; j++) {
			assertEquals(8 + j, juego.bloques[1][j].premio);
		}
		assertEquals(-1, juego.bloques[2][2].premio);
		assertEquals(-1, juego.bloques[1][4].premio);
		assertEquals(-1, juego.bloques[0][1].premio);
	}

	@Test
	public void losPremiosDeVidaYPuntos() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		juego.nave.agarrarPremio(juego.premios[7]);
		assertEquals(4, juego.vidas);
		// Prize 7 adds a life, 3 to 4; prizes 9, 10 and 11 add 5, 10 and 15 points, so the score
		// reads 5, 15, 30.
		int[] puntos = {5, 15, 30};
		for (int i = 0; i < 3; i++) {
			juego.nave.agarrarPremio(juego.premios[9 + i]);
			assertEquals(puntos[i], juego.getScore());
		}
	}

	@Test
	public void elCanonDisparaTresBalasQueRompenBloques() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		Nave nave = juego.nave;
		nave.agarrarPremio(juego.premios[0]);
		assertEquals(56, nave.getWidth());
		nave.agarrarPremio(juego.premios[5]);
		assertTrue(nave.conDisparo);
		assertEquals(40, nave.getWidth());
		// Each FIRE shoots while the cannon lasts, three shots; a bullet set just below an 'N'
		// block breaks it in one cycle, 15 points in all, and a fourth FIRE shoots nothing.
		for (int disparo = 1; disparo <= 3; disparo++) {
			Bloque bloque = juego.bloques[2][2 + disparo];//N
			tecla(Canvas.FIRE);
			assertTrue(juego.bala.activa && juego.bala.isVisible());
			assertEquals(disparo < 3, nave.conDisparo);
			juego.bala.setPos(bloque.getPosX() + 10, bloque.getPosY() + Bloque.ALTO + 2);
			juego.bala.cycle(100);
			assertFalse(juego.bala.activa);
			assertNull(juego.bloques[2][2 + disparo]);
		}
		assertEquals(15, juego.getScore());
		tecla(Canvas.FIRE);
		assertFalse(juego.bala.activa);
	}

	@Test
	public void laBolaDeFuegoAtraviesaLoRompibleDiezSegundosYLaMultibolaSumaDos() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		Pelota pelota = juego.pelotas[0];
		juego.nave.agarrarPremio(juego.premios[4]);
		assertTrue(pelota.bolaFuego);
		pelota.velX = 0;
		pelota.velY = 3;
		Bloque normal = juego.bloques[2][4];
		// With the fireball, a breakable block is removed and reported as no collision, while an
		// 'L' block is reported as a collision.
		assertFalse(juego.checkCollisionBloques(pelota, normal.getPosX() + 5, normal.getPosY() + 5));
		assertNull(juego.bloques[2][4]);
		Bloque ladrillo = juego.bloques[2][2];
		assertTrue(juego.checkCollisionBloques(pelota, ladrillo.getPosX() + 5, ladrillo.getPosY() + 5));
		juego.controlarFinSuperBall();
		assertTrue(pelota.bolaFuego);
		// Moving the activation time back by TIEMPO_BOLA_FUEGO ends the fireball without waiting.
		juego.lastActivacionBolaFuego -= Pelota.TIEMPO_BOLA_FUEGO;
		juego.controlarFinSuperBall();
		assertFalse(pelota.bolaFuego);

		juego.nave.agarrarPremio(juego.premios[2]);
		for (int i = 0; i < 3; i++) {
			assertTrue(juego.pelotas[i].activa && juego.pelotas[i].isVisible());
		}
	}

	@Test
	public void elPremioQueLlegaAlPanelSePierde() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		Premio premio = juego.premios[1];
		premio.activo = true;
		premio.setVisible(true);
		// Two pixels above the panel the prize stays active; one pixel lower it is deactivated and
		// hidden.
		premio.setPosY(juego.scorePanel.getPosY() - premio.getHeight() - 2);
		juego.controlarFinPremios();
		assertTrue(premio.activo);
		premio.setPosY(premio.getPosY() + 1);
		juego.controlarFinPremios();
		assertFalse(premio.activo || premio.isVisible());
	}
}

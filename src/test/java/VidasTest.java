/*
 * Wraps the MIDlet's SoundManager in a dynamic proxy that logs each called method name and passes
 * the call on, then checks losing balls: a lost ball costs a life with the explosion sound, only
 * the last ball in play costs one, and the last life ends the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;


import org.junit.BeforeClass;
import org.junit.Test;

/** Trabajo 6: perder la pelota y la ultima vida */
public class VidasTest extends PruebaMIDlet {

	/** Nombres de los metodos del SoundManager que llamo el juego */
	static final List<String> sonidos = new Vector<String>();

	@BeforeClass
	public static void escucharSonidos() {
		// Done once per class, so calls made through midlet.soundManager afterwards are logged.
		SoundManager real = midlet.soundManager;
		midlet.soundManager = (SoundManager) Proxy.newProxyInstance(SoundManager.class.getClassLoader(),
				new Class[] {SoundManager.class}, (proxy, metodo, argumentos) -> {
					sonidos.add(metodo.getName());
					return metodo.invoke(real, argumentos);
				});
	}

	@Test
	public void alCaerLaPelotaSePierdeUnaVidaConLaExplosionYVuelveALaNave() throws Exception {
		BallBreakerCanvas juego = juegoNuevo();
		midlet.soundManager.setsonido(true);
		lanzarDesdeLaIzquierda(juego);
		esperar(() -> juego.vidas == 2);
		assertTrue(sonidos.contains("run_explosion"));
		assertFalse(juego.pelotaEnAire);
		Pelota pelota = juego.pelotas[0];
		assertEquals(juego.nave.getPosY() - pelota.getHeight() - 1, pelota.getPosY());
		assertTrue(pelota.isVisible());
	}

	@Test
	public void soloLaUltimaPelotaQuitaVidaYLaUltimaVidaTerminaElJuego() throws Exception {
		BallBreakerCanvas juego = juegoEnPausa();
		// With sound off and the log cleared, the game over path here must not call run_explosion.
		midlet.soundManager.setsonido(false);
		sonidos.clear();
		juego.pelotaEnAire = true;
		Pelota caida = juego.pelotas[0];
		Pelota otra = juego.pelotas[1];
		otra.activa = true;
		otra.setPos(100, 150);
		// 5 pixels below the ship's y counts as fallen; the other ball at (100, 150) stays in
		// play, so the first loss only deactivates the fallen ball and the lives stay at 3.
		int abajo = juego.nave.getPosY() + 5;
		caida.setPos(10, abajo);
		juego.controlFinPelotas();
		assertFalse(caida.activa);
		assertEquals(3, juego.vidas);

		juego.vidas = 1;
		otra.setPos(10, abajo);
		juego.controlFinPelotas();
		assertEquals(0, juego.vidas);
		assertTrue(juego.finJuego);
		assertFalse(sonidos.contains("run_explosion"));
		GraficosDePrueba g = new GraficosDePrueba();
		juego.paint(g);
		assertTrue(g.texto.indexOf("Game Over") >= 0);
		esperarPantalla(MenuGral.class);//Sin puntos no hay nombre que pedir
	}
}

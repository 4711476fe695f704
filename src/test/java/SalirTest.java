import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Trabajo 12: salir */
public class SalirTest extends PruebaMIDlet {

	@Test
	public void salirParaLosSonidosYTerminaElMIDlet() throws Exception {
		alMenu(true);
		BallBreakerCanvas juego = jugar();
		teclaCodigo(-6);
		esperarPantalla(MenuGral.class);
		Player musica = MusicaTest.musica();
		assertEquals(Player.STARTED, musica.getState());
		//MicroEmulator no crea los tonos (playExplosion queda null): los que siguen igual se cierran,
		//y salir llama a stop_all por segunda vez
		Player efecto = Manager.createPlayer(getClass().getResourceAsStream("/beatles.mid"), "audio/midi");
		// The Player is started so that stop_all has a playing player to close.
		efecto.start();
		// playNivel is private, so the started player is put in it by reflection.
		Field playNivel = SoundManagerIMPL.class.getDeclaredField("playNivel");
		playNivel.setAccessible(true);
		playNivel.set(midlet.soundManager, efecto);
		midlet.soundManager.stop_all();
		assertEquals(Player.CLOSED, efecto.getState());
		MenuGral menu = esperarPantalla(MenuGral.class);
		while (menu.seleccion != MenuGral.SALIR) {
			tecla(Canvas.RIGHT);
		}
		pantalla().keyPressed(codigo(Canvas.FIRE));//Sin soltarla: al soltar ya no habria MIDlet
		// Waits until MicroEmulator no longer holds this MIDlet.
		esperar(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		// Leaving also closes the menu music and sets the game's exit flag.
		assertEquals(Player.CLOSED, musica.getState());
		assertTrue(juego.exit);
	}
}

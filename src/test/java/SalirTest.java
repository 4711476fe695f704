import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		opcion(MenuGral.SALIR);
		esperar(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertEquals(Player.CLOSED, musica.getState());
		assertTrue(juego.exit);
	}
}

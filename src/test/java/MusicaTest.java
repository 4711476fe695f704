import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;

/** Issue 4 y trabajo 10: la musica del menu suena con el sonido encendido y para al jugar */
public class MusicaTest extends PruebaMIDlet {

	static Player musica() throws Exception {
		Field campo = SoundManagerIMPL.class.getDeclaredField("play1");
		campo.setAccessible(true);
		return (Player) campo.get(midlet.soundManager);
	}

	@Test
	public void elMenuEmpiezaLaMusicaYUnJuegoNuevoLaPara() throws Exception {
		alMenu(true);
		Player musica = musica();
		assertEquals(Player.STARTED, musica.getState());
		jugar();
		assertEquals(Player.CLOSED, musica.getState());
	}
}

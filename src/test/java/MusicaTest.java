/*
 * Follows the menu music player, read from the private playMusica field, through a new game, a
 * return to the menu and the YES/NO sound switch. Tests run in name order, so b_ starts inside the
 * game that a_ left open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Issue 4 y trabajo 10: la musica del menu y su interruptor */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MusicaTest extends PruebaMIDlet {

	/**
	 * Reads the field on each call, so a later call sees a player created after an earlier one was
	 * closed.
	 */
	static Player musica() throws Exception {
		Field campo = SoundManagerIMPL.class.getDeclaredField("playMusica");
		campo.setAccessible(true);
		return (Player) campo.get(midlet.soundManager);
	}

	/** Elige YES (0) o NO (1) en la lista de la opcion 1 y la acepta */
	static void elegir(int indice, int actual) throws Exception {
		opcion(MenuGral.MUSICA_SWITCH);
		MenuSonido lista = esperarPantalla(MenuSonido.class);
		assertEquals(actual, lista.getSelectedIndex());
		// Selects the entry directly on the list; Accept then applies it and returns to the menu.
		lista.setSelectedIndex(indice, true);
		comando("Accept");
		esperarPantalla(MenuGral.class);
	}

	@Test
	public void a_elMenuEmpiezaLaMusicaYUnJuegoNuevoLaPara() throws Exception {
		alMenu(true);
		Player musica = musica();
		assertEquals(Player.STARTED, musica.getState());
		jugar();
		assertEquals(Player.CLOSED, musica.getState());
	}

	@Test
	public void b_elInterruptorGuardaLaEleccionYElMenuPrendeOApagaLaMusica() throws Exception {
		teclaCodigo(-7);//Del juego al menu: la musica vuelve
		esperarPantalla(MenuGral.class);
		Player musica = musica();
		assertEquals(Player.STARTED, musica.getState());
		elegir(MenuSonido.OFF, MenuSonido.ON);
		assertEquals(false, midlet.soundManager.getsonido());
		assertEquals(Player.CLOSED, musica.getState());
		elegir(MenuSonido.ON, MenuSonido.OFF);
		assertEquals(true, midlet.soundManager.getsonido());
		// Turning the music back on leaves the closed player behind and starts a different
		// instance.
		assertNotSame(musica, musica());
		assertEquals(Player.STARTED, musica().getState());
	}
}

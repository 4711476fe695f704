/*
 * Drives startup from the splash canvas through the sound question to the main menu.
 * NAME_ASCENDING runs the tests in name order, so the second test starts on the main menu that the
 * first one reached.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Trabajo 1: pantalla de inicio, pregunta del sonido y menu principal */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InicioTest extends PruebaMIDlet {

	@Test
	public void elInicioPreguntaPorElSonidoYAbreElMenu() throws Exception {
		esperarPantalla(BallBreakerInicioCanvas.class);
		esperarPantalla(MenuSonidos.class);
		// arranque is taken when the class starts the MIDlet, so this checks at least two seconds
		// passed before the sound question showed.
		assertTrue(System.currentTimeMillis() - arranque >= 2000);
		tecla(Canvas.RIGHT);//YES
		tecla(Canvas.LEFT);//NO
		tecla(Canvas.RIGHT);//YES
		tecla(Canvas.FIRE);
		esperarPantalla(MenuGral.class);
		assertTrue(midlet.soundManager.getsonido());
	}

	@Test
	public void lasTeclasBlandasGuardanLaEleccion() throws Exception {
		esperarPantalla(MenuGral.class);
		// Covers key codes -7 and -6, the two soft keys; each pass flips the choice with RIGHT and
		// expects the soft key to store the opposite of the earlier value.
		for (int tecla = -7; tecla <= -6; tecla++) {
			midlet.verSonidos();
			esperarPantalla(MenuSonidos.class);
			boolean antes = midlet.soundManager.getsonido();
			tecla(Canvas.RIGHT);
			teclaCodigo(tecla);
			esperarPantalla(MenuGral.class);
			assertEquals(!antes, midlet.soundManager.getsonido());
		}
	}
}

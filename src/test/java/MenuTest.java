/*
 * Checks that the main menu choices wrap: LEFT from JUGAR reaches SALIR, RIGHT returns, two more
 * RIGHT presses land on INSTRUCCIONES, and FIRE opens it.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Trabajo 2: el menu principal */
public class MenuTest extends PruebaMIDlet {

	@Test
	public void lasOpcionesDanLaVueltaYFireEjecutaLaElegida() throws Exception {
		MenuGral menu = alMenu(false);
		assertEquals(MenuGral.JUGAR, menu.seleccion);
		tecla(Canvas.LEFT);
		assertEquals(MenuGral.SALIR, menu.seleccion);
		tecla(Canvas.RIGHT);
		assertEquals(MenuGral.JUGAR, menu.seleccion);
		tecla(Canvas.RIGHT);
		tecla(Canvas.RIGHT);
		assertEquals(MenuGral.INSTRUCCIONES, menu.seleccion);
		tecla(Canvas.FIRE);
		esperarPantalla(MenuInstrucciones.class);
	}
}

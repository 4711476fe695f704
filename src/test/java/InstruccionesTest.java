/*
 * Opens the instructions from the main menu, paints them into the recording Graphics and checks
 * the wrapped paragraph, the scroll limits and both ways back to the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Test;

/** Trabajo 9: las instrucciones */
public class InstruccionesTest extends PruebaMIDlet {

	/**
	 * A fresh recorder per call, so primeraY reflects only this paint.
	 */
	static GraficosDePrueba pintar(MenuInstrucciones instrucciones) {
		GraficosDePrueba g = new GraficosDePrueba();
		instrucciones.paint(g);
		return g;
	}

	@Test
	public void muestraElTextoPartidoEnPalabrasYFireOMenuVuelven() throws Exception {
		alMenu(false);
		opcion(MenuGral.INSTRUCCIONES);
		MenuInstrucciones instrucciones = esperarPantalla(MenuInstrucciones.class);
		GraficosDePrueba g = pintar(instrucciones);
		String[] lineas = g.texto.toString().split("\n");
		Font fuente = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		StringBuilder unido = new StringBuilder();
		int i = 0;
		// The lines before the "Function keys" heading are the wrapped paragraph: each must fit
		// the canvas width minus 5 in the small proportional font, and joined with single spaces
		// they must equal the private parrafo field, read through reflection.
		for (; !lineas[i].equals("Function keys"); i++) {
			String linea = lineas[i].trim();
			assertTrue(linea, fuente.stringWidth(linea) <= instrucciones.getWidth() - 5);
			unido.append(linea).append(' ');
		}
		Field parrafo = MenuInstrucciones.class.getDeclaredField("parrafo");
		parrafo.setAccessible(true);
		assertEquals(new String((char[]) parrafo.get(instrucciones)), unido.toString().trim());
		assertEquals("Shoot projectile: button OK", lineas[lineas.length - 1]);

		int arriba = g.primeraY;
		tecla(Canvas.DOWN);//Todo entra en la pantalla: no baja
		tecla(Canvas.UP);//Ya esta arriba: no sube
		// tecla waits for queued events, so this repaint sees both key presses handled and the
		// first line must still be at the same y.
		assertEquals(arriba, pintar(instrucciones).primeraY);

		tecla(Canvas.FIRE);
		esperarPantalla(MenuGral.class);
		opcion(MenuGral.INSTRUCCIONES);
		esperarPantalla(MenuInstrucciones.class);
		comando("Menu");
		esperarPantalla(MenuGral.class);
	}
}

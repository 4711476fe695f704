/*
 * Records the text of each drawString and drawChars call as a newline-terminated line, keeps the y
 * of the first call, and ignores images, fills and colors, so tests can paint a screen into it and
 * search or split what it wrote.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Graphics de prueba: no dibuja, guarda el texto de cada linea dibujada y la y de la primera */
public class GraficosDePrueba extends Graphics {

	final StringBuilder texto = new StringBuilder();
	/**
	 * -1 means nothing was drawn yet; only the first call's y is kept.
	 */
	int primeraY = -1;
	private Font fuente = Font.getDefaultFont();

	public void drawString(String s, int x, int y, int anchor) {
		if (primeraY < 0) {
			primeraY = y;
		}
		texto.append(s).append('\n');
	}

	public void drawChars(char[] data, int offset, int length, int x, int y, int anchor) {
		drawString(new String(data, offset, length), x, y, anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void setColor(int red, int green, int blue) {
	}

	public void setColor(int rgb) {
	}

	public int getColor() {
		return 0;
	}

	public Font getFont() {
		return fuente;
	}

	public void setFont(Font font) {
		fuente = font;
	}
}

/*
 * Splash screen: loads one image when built, and each paint fills the screen black before drawing
 * that image at the bottom-left corner.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BallBreakerInicioCanvas extends Canvas {
	private Image image;
	public BallBreakerInicioCanvas() {
		try {
			image = Image.createImage("/kitmaker.png");
		} catch (IOException ioe) {
		}
	}

	protected void paint(Graphics g) {
		int color = g.getColor();
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Puts back the caller's color after the black fill.
		g.setColor(color);
		// The image sits on the lower-left corner of the screen.
		g.drawImage(image, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
	}

}

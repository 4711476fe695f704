import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Block sprite; its type constant selects the image and how many hits it takes.
 */
public class Bloque extends Sprite {
	
	/**
	 * The type values are plain int codes compared in the switch below.
	 */
	public static final int TYPE_NORMAL = 78; 
	public static final int TYPE_EXTRA = 69;
	public static final int TYPE_LADRILLO = 76;
	public static final int TYPE_VACIO = 86;
	public static final int ALTO = 9;
	public static final int ANCHO = 23;
	
	public int type;//Tipo de bloque y su imagen
	public int power;//Poder de destruccion del bloque
	private Image image;//Imagen que tendra el bloque
	/**
	 * -1 means no prize.
	 */
	public int premio;//Si es diferente de -1 es que sera premiado y eso inidca el numero por el cual va a estar premiado
	private int color;//Indica el color del bloque
	public boolean exploto = false;
	
	
	/** Constructor del bloque. Se carga segun el color y la imagen que se pasa
	 * @param type Tipo del bloque
	 * @param color Color del bloque
	 */
	public Bloque(int type, int color){
		premio = -1;
		this.type = type;
		this.color = color;
		switch (type){
			case TYPE_NORMAL:
				// Normal blocks load one of three colour images from color 0, 1 or 2; any other
				// colour loads no image.
				power = 1;
				switch(color){
					case 0:
						try {
							image = Image.createImage("/bloqueazull.png");
						} catch (IOException ioe) {}
						break;
					case 1:
						try {
							image = Image.createImage("/bloqueverde.png");
						} catch (IOException ioe) {}
						break;
					case 2:
						try {
							image = Image.createImage("/bloquerojo.png");
						} catch (IOException ioe) {}
						break;
				}
				break;
			case TYPE_EXTRA:
				power = 2;
				try {
					image = Image.createImage("/bloqueextra.png");
				} catch (IOException ioe) {}
				break;
			// power is not set for this type, so it stays 0.
			case TYPE_LADRILLO:
				try {
					image = Image.createImage("/bloqueirrompible.png");
				} catch (IOException ioe) {}
				break;
		}
		setWidth(image.getWidth());
		setHeight(image.getHeight());
		setZOrder(3);
		setVisible(true);
		// Marks the block as not needing a repaint until something changes it.
		setMutable(false);//La imagen no cambiara por lo tanto es no mutable
		
	}
	
	
	/**
	 * Replaces the image with the normal image for this block's colour.
	 */
	public void cambiarImagen(){
		switch (color) {
		case 0:
			try {
				image = Image.createImage("/bloqueazull.png");
			} catch (IOException ioe) {}
			break;
		case 1:
			try {
				image = Image.createImage("/bloqueverde.png");
			} catch (IOException ioe) {}
			break;
		case 2:
			try {
				image = Image.createImage("/bloquerojo.png");
			} catch (IOException ioe) {}
			break;
		}
	}
	
	
	/** Metodo que actualiza los graficos
	 * @param g Objeto para graficar
	 */
	public void paint(Graphics g){
		super.paint(g);
		
		g.drawImage(image, getPosX(), getPosY(), Graphics.TOP|Graphics.LEFT);	
		// Clears the repaint flag after drawing, so an unchanged block is not drawn every frame.
		setHasToPaint(false);
		setMutable(false);//La imagen no cambiara por lo tanto es no mutable
	}
	



}

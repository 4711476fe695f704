import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bullet sprite that moves straight up and is only updated while activa is true.
 */
public class Bala extends Sprite {
	
	private Image image;//Imagen que tendra la bala
	public boolean activa;//True si esta disparada y false si esta libre
	private BallBreakerCanvas ballCanvas;
	public boolean exploto = false;
	private long fluff;
	
	
	/** Constructor que carga toda la informacion de la bala
	 * @param ballCanvas Superficie de dibujo donde se comprueban las colisiones
	 * @param worldWidth Ancho del mundo
	 * @param worldHeight Alto del mundo
	 */
	public Bala(BallBreakerCanvas ballCanvas,int worldWidth,int worldHeight) {
		super(worldWidth, worldHeight);
		try {
			image = Image.createImage("/disparo.png");
		} catch (IOException ioe) {}
		
		setWidth(image.getWidth());
		setHeight(image.getHeight());
		
		this.ballCanvas = ballCanvas;
	}
	
	/** Metodo encargado de mover la bala por la pantalla
	 * @param now Cantidad de milisegundos que pasaron desde que este metodo fue llamado por ultima vez.
	 */
	public void cycle(long now){
		
		if(!activa) return;
		
		// Time is added to the leftover from earlier cycles, so short frames still add up to whole
		// 100 ms steps.
		long steps = (now + fluff) / 100;//La bala avanza un paso cada 100 ms
			
		// Keeps the remainder for next cycle. Example: fluff 0 and now 250 give 2 steps and fluff
		// 50; then now 60 gives (60+50)/100 = 1 step and fluff 10.
		fluff += (now - steps * 100);//Milisegundos sobrantes para el proximo ciclo
				
		int y = getPosY();
		
		if (steps > 0) {
			
			y-= (steps * 4);//La bala sube 4 pixeles por paso
			
			
			// The new position is applied only when no block is hit, so a bullet that collides
			// stays where it was this cycle.
			if(!ballCanvas.checkCollisionBloques(this, getPosX(), y))//Comprobamos la colision con los bloques
				setPosY(y);//Si no toco ningun bloque cambio la posicion de la bala
			
			
		}
	}//Fin cycle
	
	
	
	/**
	 * 
	 * Pone la bala en estado libre para ser disparada por otra posicion
	 */
	public void desactivar(){
		
		activa = false;
		setVisible(false);//La bala no sera mas visible en la pantalla 
		
	}
	
	/** 
	 * Metodo que actualiza los graficos de la bala
	 * @param g Objeto para graficar
	 */
	public void paint(Graphics g){
		super.paint(g);
		
		g.drawImage(image, getPosX(), getPosY(), Graphics.TOP|Graphics.LEFT);
	}

}//Fin clase

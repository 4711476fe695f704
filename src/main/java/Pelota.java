/*
 * Moves a ball sprite one step per cycle call while activa is set, bouncing it at the world edges,
 * off the canvas's nave and off the canvas's blocks, and draws it with the normal or the fire
 * image. Motion comes from the inherited velX and velY, which setAngle derives from an angle and
 * velocidad through sine and cosine tables scaled by 1000. A nave hit sets a new angle from where
 * the ball lands and stamps the canvas's lastCycleControl with the current time. Fire mode changes
 * image, size and position together in activarBolaFuego and desactivarBolaFuego.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Pelota extends Sprite
{
	public static int MAX_VEL_Y = 7;
	public static int MAX_VEL_X = 8;
	private static final int VARIACION_ANGULO = 10;
	
	public static final int TIEMPO_BOLA_FUEGO = 10000;
	
	Image image;
	Image imageFuego;
	
	public boolean activa = false;
	
	BallBreakerCanvas ballCanvas;
	Nave nave;
	public int velocidad;
	public int angle;
	public boolean bolaFuego;
	
	public Pelota(BallBreakerCanvas ballCanvas,int worldWidth,int worldHeight) 
	{
		super(worldWidth,worldHeight);
		this.ballCanvas = ballCanvas;
        nave = ballCanvas.nave;
        try
        {
            image = Image.createImage("/bola.png");
            imageFuego = Image.createImage("/superball.png");
        }
        catch(IOException e){}
        
        setWidth(image.getWidth());
        setHeight(image.getHeight());
	}
	
	private long fluff;
	
	public void cycle(long millisSpan)
	{
		//si la pelota no esta activa esperar
		if (!activa) return;
		
		//calcular cuantos cuadros deberian haberse mostrado
		long frameSpan = (millisSpan+fluff)/75;
		// Carries the leftover milliseconds: 160 ms with fluff 0 gives frameSpan 2 and fluff 10;
		// the step count set just below replaces frameSpan, so only fluff keeps this result.
		fluff = millisSpan + fluff - (frameSpan*75);
        
		int x = getPosX();
        int y = getPosY();
        
        //la pelota avanza siempre un solo cuadro por ciclo
        frameSpan = 1;
        
        //es momento de crear un cuadro nuevo?
        if (frameSpan > 0)
        {
			int deltax = (int)(frameSpan * velX);
			int deltay = (int)(frameSpan * velY);
			
			if (Math.abs(deltax) > MAX_VEL_X)
				if (deltax < 0)
					deltax = MAX_VEL_X * -1;
				else
					deltax = MAX_VEL_X;
			
			if (Math.abs(deltay) > MAX_VEL_Y)
				if (deltay < 0)
					deltay = MAX_VEL_Y * -1;
				else
					deltay = MAX_VEL_Y;
			
        	//calcular tamaño del desplazamiento
			int newX = x + deltax;
			// Y is subtracted, so a positive velY moves the ball toward smaller y, the top of the
			// screen in device coordinates.
			int newY = y - deltay;
			
			//rebotar pelota en los bordes
			if (newX < 1)
            {
                velX = velX * -1;
                newX = 0;
          	}
			else if ((newX + getWidth()) > (worldWidth-1))
            {
                velX = velX * -1;
                newX = worldWidth - getWidth();
          	}
			
			if (newY < (worldHeight-1))
			{
                velY = velY * -1;
                newY = worldHeight;
			}
			
			boolean colisionNave = false;
			
			//revisar colision nave
			if (nave.checkCollision(this,newX,getPosY()))
			{
				//rebotar pelota
				velX = velX * -1;
				colisionNave = true;
				deltax = deltax * -1;
				newX = getPosX() + deltax;
				
				//guardar tiempo de ultima colision con la nave
				ballCanvas.lastCycleControl = System.currentTimeMillis();
			}
			
			if (!colisionNave) if (nave.checkCollision(this,newX,newY))
			{
				int centroPelota = newX + (getWidth()/2);
				int centroNave = nave.getPosX() + (nave.getWidth()/2);
				
				int distancia = (centroPelota - centroNave) + velX; 
				
				// A tenth of the nave width in whole pixels, so the nave must be at least 10 wide;
				// with width 50 it is 5, and ball centre 112, nave centre 100, velX 3 give
				// distancia 15 and delta 3.
				int parte = nave.getWidth() / 10;
				

				int delta = distancia / parte;
				
				// delta 3 gives 30 degrees; values here are multiples of 10, clamped to ±70 by
				// setAngle, so both tables always have an entry.
				this.setAngle(delta * VARIACION_ANGULO);
				
				deltay = (int)(frameSpan * velY);
				
				if (Math.abs(deltay) > MAX_VEL_Y)
					if (deltay < 0)
						deltay = MAX_VEL_Y * -1;
					else
						deltay = MAX_VEL_Y;
				
				//calcular tamaño del desplazamiento
				newY = getPosY() - deltay;
				
				colisionNave = true;
			
				//guardar tiempo de ultima colision con la nave
				ballCanvas.lastCycleControl = System.currentTimeMillis();
			}
			
			boolean colisionBloque = false;
			// Blocks are tested only when the nave was not hit, first with the new X alone and
			// then with both coordinates, so a ball touching blocks on both axes reverses both
			// velocities.
			if (!colisionNave)			
			{ 
				colisionBloque = ballCanvas.checkCollisionBloques(this,newX,getPosY());
				if (colisionBloque)
				{
					velX = velX * -1;
					newX = getPosX() + deltax * -1;
				}
			
				colisionBloque = ballCanvas.checkCollisionBloques(this,newX,newY);
				if (colisionBloque)
				{
	                velY = velY * -1;
	                deltay = deltay * -1;
										
					deltay = (int)(frameSpan * velY);
					
					//calcular tamaño del desplazamiento
					newY = getPosY() - deltay;
				}
			}
			
        	setPos(newX,newY);
        }
	}
	
	/**
	 * Splits velocidad into velX and velY, rounding half away from zero: velocidad 8 at 30 degrees
	 * gives velY (6936+500)/1000 = 7 and velX 4, and at -30 gives velX (-4000-500)/1000 = -4. velY
	 * needs no sign test because every cosine entry is positive.
	 */
	public void setAngle(int angle)
	{
		//limitar el angulo a +-70 grados
		if (angle < -70) angle = -70;
		if (angle > 70) angle = 70;
		
		this.velY = (((getCoseno(angle) * velocidad) + 500) / 1000);
		
		if (angle >= 0)
			this.velX = (((getSeno(angle) * velocidad) + 500) / 1000);
		else
			this.velX = (((getSeno(angle) * velocidad) - 500) / 1000);
		
		this.angle = angle;
	}
	
	public void paint(Graphics g) 
	{
		super.paint(g);
		
		if (!bolaFuego)
			g.drawImage(image,getPosX(),getPosY(),Graphics.TOP | Graphics.LEFT);
		else	
			g.drawImage(imageFuego,getPosX(),getPosY(),Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Grows the sprite about its centre: normal 8 wide and fire 12 wide give difA 4, so X moves
	 * left 2 and width becomes 12; a repeat call does nothing.
	 */
	public void activarBolaFuego()
	{
		if (!bolaFuego)
		{
			bolaFuego = true;
			
			int difA = Math.abs(image.getWidth() - imageFuego.getWidth());
			int difAlt = Math.abs(image.getHeight() - imageFuego.getHeight());
			
			setPosX(this.getPosX() - (difA / 2));
			setPosY(this.getPosY() - (difAlt / 2));
			
			setWidth(imageFuego.getWidth());
			setHeight(imageFuego.getHeight());
		}
	}
	
	public void desactivarBolaFuego()
	{
		if (bolaFuego)
		{
			bolaFuego = false;
			
			int difA = Math.abs(image.getWidth() - imageFuego.getWidth());
			int difAlt = Math.abs(image.getHeight() - imageFuego.getHeight());
			
			setPosX(this.getPosX() + (difA / 2));
			setPosY(this.getPosY() + (difAlt / 2));
			
			setWidth(image.getWidth());
			setHeight(image.getHeight());
		}
	}
	
	/**
	 * retorna el seno del angulo por 1000...
	 * @param angle
	 */
	public static int getSeno(int angle)
	{
		// Entries exist only for multiples of 5 from -70 to 70; any other angle returns 0.
		switch(angle)
		{
		case -70:
			return -940;
		case -65:
			return -907;
		case -60:
			return -867;
		case -55:
			return -820;
		case -50:
			return -767;
		case -45:
			return -708;
		case -40:
			return -643;
		case -35:
			return -574;
		case -30:
			return -500;
		case -25:
			return -423;
		case -20:
			return -343;
		case -15:
			return -259;
		case -10:
			return -174;
		case -5:
			return -88;
		case 0:
			return 0;
		case 5:
			return 88;
		case 10:
			return 174;
		case 15:
			return 259;
		case 20:
			return 343;
		case 25:
			return 423;
		case 30:
			return 500;
		case 35:
			return 574;
		case 40:
			return 643;
		case 45:
			return 708;
		case 50:
			return 767;
		case 55:
			return 820;
		case 60:
			return 867;
		case 65:
			return 907;
		case 70:
			return 940;
		}
		return 0;
	}
	
	/**
	 * retorna el coseno del angulo por 1000...
	 * @param angle
	 */
	public static int getCoseno(int angle)
	{
		switch(angle)
		{
		case -70:
			return 343;
		case -65:
			return 423;
		case -60:
			return 500;
		case -55:
			return 575;
		case -50:
			return 643;
		case -45:
			return 708;
		case -40:
			return 767;
		case -35:
			return 820;
		case -30:
			return 867;
		case -25:
			return 907;
		case -20:
			return 940;
		case -15:
			return 966;
		case -10:
			return 985;
		case -5:
			return 997;
		case 0:
			return 1000;
		case 5:
			return 997;
		case 10:
			return 985;
		case 15:
			return 966;
		case 20:
			return 940;
		case 25:
			return 907;
		case 30:
			return 867;
		case 35:
			return 820;
		case 40:
			return 767;
		case 45:
			return 708;
		case 50:
			return 643;
		case 55:
			return 575;
		case 60:
			return 500;
		case 65:
			return 423;
		case 70:
			return 343;
		}
		return 0;
	}
}

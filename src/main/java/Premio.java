/*
 * A falling prize sprite whose type picks its image and fall speed. Each cycle call while activo
 * is set moves it by whole 100 ms frames, carrying leftover time in fluff. When its next position
 * touches the canvas's nave, it is handed to the nave's agarrarPremio instead of being moved.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Premio extends Sprite 
{
	
	public static final int TYPE_ALARGAMIENTO = 0;
	public static final int TYPE_SUPERBALL = 1;
	public static final int TYPE_WEAPONS = 2;
	public static final int TYPE_MULTIBALL = 3;
	public static final int TYPE_VIDA = 4;
	public static final int TYPE_CINCO = 5;
	public static final int TYPE_DIEZ = 6;
	public static final int TYPE_QUINCE = 7;
	
	public static final int MAX_PREMIO_WIDTH = 16;
	public static final int MAX_PREMIO_HEIGHT = 16;
	
	public int type;
	private Image image;
	
	/**
	 * cycle does nothing while this is false.
	 */
	public boolean activo;
	
	private Nave nave;
	
	public Premio(int type,BallBreakerCanvas canvas)
	{
		super(canvas.worldWidth,canvas.worldHeight);
		this.type = type;
		this.nave = canvas.nave;
		
		switch(type)
		{
			case TYPE_ALARGAMIENTO:
				try	{
					image = Image.createImage("/ialargamiento.png");
			        }
			    catch(IOException e){}	        
				break;
			case TYPE_SUPERBALL:
				try	{
					image = Image.createImage("/isuperball.png");
			        }
			    catch(IOException e){}	        
			    break;
			case TYPE_WEAPONS:
				try	{
					image = Image.createImage("/idisparo.png");
					}
			    catch(IOException e){}	        
			    break;
			case TYPE_MULTIBALL:
				try	{
					image = Image.createImage("/imultiball.png");
					}
			    catch(IOException e){}	        
			    break;
			case TYPE_VIDA:
				try	{
					image = Image.createImage("/ivida.png");
					}
			    catch(IOException e){}	        
			    break;
			case TYPE_CINCO:
				try	{
					image = Image.createImage("/icinco.png");
					}
			    catch(IOException e){}	        
			    break;
			case TYPE_DIEZ:
				try	{
					image = Image.createImage("/idiez.png");
					}
			    catch(IOException e){}	        
			    break;
			case TYPE_QUINCE:
				try	{
					image = Image.createImage("/iquince.png");
					}
			    catch(IOException e){}	        
			    break;
		}
		
        setWidth(image.getWidth());
        setHeight(image.getHeight());

        velX = 0;
        
        // Negative velY moves the prize down, since cycle subtracts it from y; DIEZ falls twice
        // and QUINCE three times as fast as the rest.
        if (type == TYPE_DIEZ) {
        	velY = -6;        	
        } else if (type == TYPE_QUINCE) {
    	    velY = -9;
        } else {
    	    velY = -3;
        }
	}
	
	private long fluff;
	
	public void cycle(long millisSpan)
	{
		if (!activo) return;
		
		long frameSpan = (millisSpan+fluff)/100;
		// Keeps time under one frame: 250 ms with fluff 0 gives 2 frames and fluff 50, then 60 ms
		// more gives 110, so 1 frame and fluff 10.
		fluff = millisSpan + fluff - (frameSpan*100);
		
        int x = getPosX();
        int y = getPosY();
        
        if (frameSpan > 0)
        {
        	int newX = (int)(x + (frameSpan * velX));
        	int newY = (int)(y - (frameSpan * velY));
        	
        	// chequeo de borde y rebote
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
        	
	        // On contact the position is left as it was, and the nave receives the prize.
	        if (nave.checkCollision(this,newX,newY))
	        {
	        	//recoger el premio
	        	nave.agarrarPremio(this);
	        }
	        else 
	        {
	        	setPos(newX,newY);
	        }
        }
	}
	
	public void paint(Graphics g) 
	{
		super.paint(g);
		
		g.drawImage(image,getPosX(),getPosY(),Graphics.TOP | Graphics.LEFT);
	}
}

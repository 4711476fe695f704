/*
 * Draws a one-line panel, points on the left and lives on the right, white on black. scoreChanged
 * rewrites the digit slots in two fixed char buffers, which paint draws.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScorePanel extends Sprite 
{
	private static final int MARGEN_IZQ = 2;
	Font fuente;
	
	private char[] stringPuntos;
	private char[] stringVidas; 
	private int width;
	private int height;
	
	public ScorePanel()
	{
		super();
		
		fuente = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_LARGE);
		
		// Seven label characters plus four digit slots, and six plus two for the lives.
		stringPuntos = new char[7 + 4];
		stringVidas = new char[6 + 2];
		stringPuntos[0] = 'P';
		stringPuntos[1] = 'o';
		stringPuntos[2] = 'i';
		stringPuntos[3] = 'n';
		stringPuntos[4] = 't';
		stringPuntos[5] = 's';
		stringPuntos[6] = ':';

		stringVidas[0] = 'L';
		stringVidas[1] = 'i';
		stringVidas[2] = 'v';
		stringVidas[3] = 'e';
		stringVidas[4] = 's';
		stringVidas[5] = ':';
		
		setHeight(fuente.getHeight());
		
		// Fills the digit slots before the first paint: one life, zero points.
		scoreChanged(1,0);
	}
	
	public void paint(Graphics g)
	{
		Font defaultFont = g.getFont();
		int defaultColor = g.getColor();
		
		g.setColor(0,0,0);
		g.setFont(fuente);
		
		g.fillRect(getPosX(),getPosY(),getWidth(),getHeight());
		g.setColor(255,255,255);
		g.drawChars(stringPuntos,0,stringPuntos.length,getPosX()+MARGEN_IZQ,getPosY(),Graphics.TOP | Graphics.LEFT);
		g.drawChars(stringVidas,0,stringVidas.length,(getPosX()+getWidth())-MARGEN_IZQ,getPosY(),Graphics.TOP | Graphics.RIGHT);
		
		g.setColor(defaultColor);
		g.setFont(defaultFont);
		
		setMutable(false);
		setHasToPaint(false);
	}
	
	/**
	 * Writes up to four digits from the thousands down; n stays 0 while only zeros are seen, so
	 * 205 writes 0 then 2 at offset, then 0 and 5 after it, giving "205".
	 */
	public void translateIntToChar(char[] carac,int offset,int numero) 	{
		int p = 1000;
		int n = 0;
		int k = 0;			
		
		//escribir los digitos de numero, omitiendo los ceros a la izquierda
		while (p>=1) 
		{
			carac[n + offset] = (char)(((numero - (k + (numero % p)))/p) + '0');
			k = k + ((carac[n + offset]-'0') * p);
			p = p / 10;
			if (!((carac[n + offset] == '0') && (n<=0))) n = n + 1;
		}
	}

	public void limpiar(char[] carac,int offset) 
	{
		for (int i = 0; (i + offset) < carac.length; i++) 
		{
			carac[i + offset] = ' ';
		}
	}
	
	/**
	 * Blanks the old digits first, so a shorter number leaves no stale characters; stringVidas has
	 * only two digit slots, so vidas must stay below 100.
	 */
	public void scoreChanged(int vidas,int puntaje) 
	{
		limpiar(stringPuntos,7);
		limpiar(stringVidas,6);
		translateIntToChar(stringPuntos,7,puntaje);
		translateIntToChar(stringVidas,6,vidas);
	}
}

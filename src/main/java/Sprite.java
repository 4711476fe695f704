import javax.microedition.lcdui.Graphics;

/**
 * Base de todos los objetos del juego: posicion, tamaño, velocidad, visibilidad y orden de pintado
 * dentro del mundo de la superficie de dibujo.
 */
public class Sprite {

	protected int worldWidth;//Ancho del mundo
	protected int worldHeight;//Alto del mundo
	public int velX;
	public int velY;
	private int posX;
	private int posY;
	private int width;
	private int height;
	private boolean visible = true;
	private boolean mutable;//True si cambia y debe pintarse encima de los no mutables
	private boolean hasToPaint;//True si debe volver a pintarse
	private int zOrder;

	/**
	 * The no-argument constructor leaves worldWidth and worldHeight at 0.
	 */
	public Sprite() {
	}

	/** @param worldWidth Ancho del mundo
	 * @param worldHeight Alto del mundo
	 */
	public Sprite(int worldWidth, int worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	public void setVelX(int velX) {
		this.velX = velX;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setPos(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isMutable() {
		return mutable;
	}

	public void setMutable(boolean mutable) {
		this.mutable = mutable;
	}

	public void setHasToPaint(boolean hasToPaint) {
		this.hasToPaint = hasToPaint;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	/** Las subclases dibujan su imagen despues de llamar a este metodo
	 * @param g Objeto para graficar
	 */
	public void paint(Graphics g) {
	}

	/** Comprueba si el sprite s, ubicado en x,y, se superpone con este sprite
	 * @param s Sprite a comprobar
	 * @param x Coordenada en X de s
	 * @param y Coordenada en Y de s
	 */
	public boolean checkCollision(Sprite s, int x, int y) {
		// The comparisons are strict, so boxes that only share an edge do not collide. With posX
		// 10 and width 20, s at x 29 hits and s at x 30 misses. s is taken at x,y rather than at
		// its own position, so a move can be tested before it is made.
		return x < posX + width && x + s.getWidth() > posX
				&& y < posY + height && y + s.getHeight() > posY;
	}
}

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BallBreakerCanvas extends Canvas implements Runnable{
	public static final int MS_PER_FRAME = 20;
	private static final int MAX_FILAS =11;
	private static final int MAX_COL =10;
	
	//Constantes que marcan la posicion del origen de la matriz de bloques
	private final int BLOQUE_X_ORIGEN=4;
	private final int BLOQUE_Y_ORIGEN=45;
	
	private final int MAX_NIVEL=7;
	
	private static BallBreakerCanvas ballCanvas;
	public int selector=1;
	private Image back;
	private Image fondo;
	//Spries del juego
	private Vector sprites;
	public Image background;
	boolean exit;
	boolean pelotaEnAire;
	//Bolas
	Pelota [] pelotas = new Pelota[3];
	
	Premio [] premios = new Premio[12];
	//Matriz de bloques
	Bloque bloques[][] = new Bloque[MAX_FILAS][MAX_COL];
	//Bala de la nave
	Bala bala;
	//Panel de puntaje
	ScorePanel scorePanel;
	//RAndom para generar numero aleatorios
	Random rand = new Random();
	Nave nave;
	//Midlet base
	private BallBreaker midlet;
	//El ancho y el alto de todo el mundo
	int worldWidth,worldHeight;
	
	int nivel=1;  //Nivel actual
	//Vidas de la nave
	int vidas;
	
	//Puntos de la nave
	int puntos;
	
	//Idicadores de fin de juego, de nivel y de pause
	boolean finJuego=false;
	boolean finNivel=false;
	boolean pause=false;
	
	
	//Manager de sonidos
	private SoundManager soundManager; 
	
	/*Tiempos mantenidos para poder manejar el tiempo de la bola de fuego y la posicion
	 * recuperada por los bloques a controlar cuando hay un choque*/
	public long lastCycleControl;
	private int[] posiciones = new int[8];
	private long lastCycleTime;
	
	//Tiempo de la ultima activacion de bola de fuego
	public long lastActivacionBolaFuego;
	
	//Singleton
	public static BallBreakerCanvas getBallBreakerCanvas(BallBreaker midlet,SoundManager s){
		if(ballCanvas==null){
			ballCanvas = new BallBreakerCanvas(midlet,s);	
			
		}
		return ballCanvas;
	}
	
	
	private BallBreakerCanvas(BallBreaker m,SoundManager s){
		soundManager=s;
		sprites= new Vector();
		//Obtenemos de donde salio
		midlet=m;
		background=getImageForLevel(nivel);
		//Obtenemos el tamaño del mundo
		worldHeight=getHeight()-background.getHeight();
		if(worldHeight<0) worldHeight=0;
		worldWidth=background.getWidth();
		//Cargamos el panel de puntaje
		loadScorePanel();
		//Cargamos la nave
		loadNave();
		//Cargamos las bolas
		loadPelotas();
		//Cargamos las balas
		loadBala();
		//Cargamos los premios
		loadPremios();
		
		Thread t=new Thread(this);
		t.start();
		
	}
	
	//Devuelvo el puntaje
	public int getScore(){
		return puntos;
	}
	//Cargo la nave
	void loadNave(){
		nave = new Nave(this,worldWidth,worldHeight);
		nave.setMutable(true);
	}
	//Cargo las pelotas
	void loadPelotas(){
		for(int i=0;i<pelotas.length;i++){
			pelotas[i]=new Pelota(this,worldWidth,worldHeight);
			pelotas[i].setPos(10,10);
			pelotas[i].setMutable(true);
			pelotas[i].setVisible(false);
		}
	}
	//Cargo la bala
	void loadBala(){
		bala = new Bala(this,worldWidth,worldHeight);
		bala.setVisible(false);
		bala.activa=false;
		bala.setZOrder(4);
	}
	//Cargo el panel
	void loadScorePanel(){
		scorePanel = new ScorePanel();
		scorePanel.setWidth(worldWidth);
		scorePanel.setPosX(0);
		scorePanel.setPosY(background.getHeight()-scorePanel.getHeight());
	}
	//Ajuste de posiciones iniciales
	void setIniPosicion(){
		nave.setPos(background.getWidth()/2 - nave.getWidth()/2, background.getHeight()-scorePanel.getHeight()-nave.getHeight());
		
			pelotas[0].setPosX(nave.getPosX() + nave.getWidth()/2 - pelotas[0].getWidth()/2-1);
			pelotas[0].setPosY(nave.getPosY() - pelotas[0].getHeight()-1);
			pelotas[0].setVisible(true);
			pelotas[0].activa=true;
			
		
	}
	//Cargo los premios
	void loadPremios(){
		// The prize index maps to a type as follows: 0-1 give 0, 2-3 give 3, 4 gives 1, 5-6 give
		// 2, 7-8 give 4, 9 gives 5, 10 gives 6 and 11 gives 7. Index 0 goes to the lowest block in
		// asignarPremiosABloques.
		for(int i=0;i<premios.length;i++){
			int tipo=0;
			switch(i){
				case 0 : tipo=Premio.TYPE_ALARGAMIENTO;
					     break;
				case 1 : tipo=Premio.TYPE_ALARGAMIENTO;
					     break;
				case 2 : tipo=Premio.TYPE_MULTIBALL;
					     break;
				case 3 : tipo=Premio.TYPE_MULTIBALL;
					     break;
				case 4 : tipo=Premio.TYPE_SUPERBALL;
					     break;
				case 5 : tipo=Premio.TYPE_WEAPONS;
					     break;
				case 6 : tipo=Premio.TYPE_WEAPONS;
					     break;
				case 7 : tipo=Premio.TYPE_VIDA;
				         break;
				case 8 : tipo=Premio.TYPE_VIDA;
				         break;
				case 9 : tipo=Premio.TYPE_CINCO;
				         break;
				case 10: tipo=Premio.TYPE_DIEZ;
				   	     break;
				case 11: tipo=Premio.TYPE_QUINCE;
				         break;
			}
			premios[i]=new Premio(tipo,this);
			premios[i].activo=false;
			premios[i].setMutable(true);
			premios[i].setVisible(false);
			
		}
	}
	//Cargo los bloques del nivel
	public void loadBloques(){
		// Each 'E', 'L' or 'N' fills the next cell of the current row and 'V' leaves it empty; a
		// byte 10 (newline) moves to the next row. Cells outside 11x10 still advance the column
		// but are dropped. Any other byte, such as a carriage return, is ignored.
		InputStream in = getClass().getResourceAsStream("/level"+nivel+".txt");
		int i=0;
		int j=0;
		try{
			int b;
			
			//Leo caracter
			while ((b=in.read())!=-1) {
				//Si es una la posicion puede que necesite guardar el bloque
				if(b=='E'){ 
					if(i>=0 && i<MAX_FILAS && j>=0 && j<MAX_COL){
						// nextInt() can be negative, so the remainder lies in -2..2 and abs maps
						// it to 0..2.
						bloques[i][j]=new Bloque(Bloque.TYPE_EXTRA,Math.abs(rand.nextInt() % 3)); 	
						addSprite(bloques[i][j]);
					}	
					j++;
				}
				
				if(b=='L'){ 
					if(i>=0 && i<MAX_FILAS && j>=0 && j<MAX_COL){
						bloques[i][j]=new Bloque(Bloque.TYPE_LADRILLO,0);
						addSprite(bloques[i][j]);
					}
					j++;
				}
				
				if(b=='N'){ 
					if(i>=0 && i<MAX_FILAS && j>=0 && j<MAX_COL){
						bloques[i][j]=new Bloque(Bloque.TYPE_NORMAL,Math.abs(rand.nextInt() % 3)); 	
						addSprite(bloques[i][j]);
					}	
					j++;
				}
				
				if(b=='V'){
					j++;
				}
				
				if(b==10){
					i++;
					j=0;
				}
			}
			
		}catch (IOException e) {
			
		}finally{
			try{
				in.close();
			}catch (IOException e) {}
		}
		
	}
	
	//Ajusto la posicion de la bala
	public void ajustarBala(){
		bala.setMutable(true);
		bala.setPosX(nave.getPosX() + nave.getWidth()/2 - bala.getWidth()/2);
		bala.setPosY(nave.getPosY() - bala.getHeight());
	}
	//Sumo puntaje
	public void sumScore(int points){
		puntos+=points;
        scorePanel.scoreChanged(vidas,puntos);
	    scorePanel.setMutable(true);
	}
	//Ajustamos la posicion de los bloques en base a la altura del panel de score
	public void ajustarPosicionBloques(){
		int y=getHeight()-background.getHeight()+BLOQUE_Y_ORIGEN;
		int x=BLOQUE_X_ORIGEN;
		for(int i=0;i<bloques.length;i++){
			for(int j=0;j<bloques[i].length;j++){
				if(bloques[i][j]!=null)
					bloques[i][j].setPos(x+(j*bloques[i][j].getWidth()),y+(i*bloques[i][j].getHeight()));
			}
		}
	}
	//Le asigno a los bloques d mayor a menor el premio
	public void asignarPremiosABloques(){
		// Prizes 0..11 go one per non-'L' block, scanning from the bottom row up and left to
		// right. Blocks beyond the first 12 keep their premio value; chocaBloque only activates
		// indices inside premios.
		int fVueltas=0;
		int i=MAX_FILAS-1;
		int j=0;
		
		while(i>=0 && fVueltas < premios.length){
			for(j=0;j<MAX_COL && fVueltas < premios.length;j++){
				if(bloques[i][j]!=null && bloques[i][j].type!=Bloque.TYPE_LADRILLO){
					bloques[i][j].premio=fVueltas;
					fVueltas++;
				}
			}
			i--;
		}
		ajustarPosicionPremios();
	}
	//Ajusto la posicion de los premios en base a la posicion donde se edstruye un bloque
	public void ajustarPosPremio(Premio p,Bloque b){
		p.setPosX(b.getPosX() + b.getWidth()/2-p.getWidth()/2);
		p.setPosY(b.getPosY() + b.getHeight()/2);
	}
	//Ajustamos la posicion de los premios con la posicion de los bloques si tienen premio
	public void ajustarPosicionPremios(){
		
		for(int i=0;i<MAX_FILAS;i++){
			for(int j=0;j<MAX_COL;j++){
				if(bloques[i][j]!=null && bloques[i][j].premio>=0){
					ajustarPosPremio(premios[bloques[i][j].premio],bloques[i][j]);
				}
			}
		}
		
	}
	//play
	public void play(){ 
		if (background == null) {//Compruebo que no sea null
	       background = getImageForLevel(nivel);
	    }
		pause=false;
		lastCycleTime=0;
		lastCycleControl=0;
	}
	//Pause
	public void pause(){
		pause=true;
	}
	//Incio un juego nuevo
	public void newGame(){
		nivel=1;
		puntos=0;
		vidas=3;	
	}
	
	//Cargo los sprites
	public void cargarSpriteManager(){
		
		addSprite(nave);
		for(int i=0;i<pelotas.length;i++){
			addSprite(pelotas[i]);
			
		}
		for(int i=0;i<premios.length;i++){
			if(premios[i]!=null)
				addSprite(premios[i]);
		}
		addSprite(bala);
		addSprite(scorePanel);
		
	}
	//Ajusto las velocidades
	public void setIniVelocidades(){
		
		for(int i=0;i<pelotas.length;i++){
			pelotas[i].setVisible(false);
			pelotas[i].activa=false;
			pelotas[i].desactivarBolaFuego();
			pelotas[i].velocidad=getVelocidadForLevel(nivel);
			pelotas[i].setAngle(10);
		}
	}
	//StartGame
	public void startGame(){
		//Pongo todos los bloques a null
		for(int i=0;i<MAX_FILAS;i++){
			for(int j=0;j<MAX_COL;j++)
				bloques[i][j]=null;
		}
		lastCycleControl=0;
		//Obetengo imagen correspondiente
		background = getImageForLevel(nivel);
		finJuego=false;
		//Comienzo el juego
		pelotaEnAire=false;
		//El paint no recorre los sprites mientras se arman de nuevo
		synchronized(sprites){
			//Borro todo
			removeAll();
			//Cargo en el Sprite Manager
			cargarSpriteManager();
		
			//Cargo los bloques
			loadBloques();
			//Ajuto la posicion d elos bloques con el tamaño del panel
			ajustarPosicionBloques();
		}
		//Le asigno bloques a los premios
		asignarPremiosABloques();
		//Ajuto velocidades
		setIniVelocidades();
		//Ajusto sprites de inicios
		setIniPosicion();
		//LLamo al recolector de basura
		Runtime.getRuntime().gc();
	
		//Ajusto la posicion de los premios desactivando y haciendo invisibles todos
		for(int i=0;i<premios.length;i++){
			if(premios[i]!=null){
				premios[i].activo=false;
				premios[i].setVisible(false);
			}
		}
		//Lo mismo con las balas
		bala.activa=false;
		bala.setVisible(false);
		//Vuelvo a la nave a lo normal
		nave.volverNormal();
		
		scorePanel.scoreChanged(vidas,puntos);
	    scorePanel.setMutable(true);
	    
	    Runtime.getRuntime().gc();
	    //Hacemos un play del juego
		play();
		
	}
	
	
	
	public int translateYtoRow(int y){
		// Inverse of ajustarPosicionBloques, assuming cells 9 pixels high. Java division truncates
		// toward zero, so a y up to 8 pixels above the grid still gives row 0.
		return (y-(getHeight()-background.getHeight()+BLOQUE_Y_ORIGEN))/Bloque.ALTO;
	}
	
	public int translateXtoCol(int x){
		// Assumes cells 23 pixels wide. For example x=50 gives (50-4)/23 = 2.
		return (x-BLOQUE_X_ORIGEN)/Bloque.ANCHO;
	}
	
	public boolean estaLimite(int a,int b){
		return (a>=0 && a<MAX_FILAS && b>=0 && b<MAX_COL);
	}
	/*Controla que una serie de Bloques bloquee el paso de la pelota en alguna direccion
	 * Esto va a servir para parar una pelota cuando pierde la trayectoria barriendo un recorrido diagonal
	 * sin que la misma entre en colision con ningun bloque*/
	public int controlChoque(Sprite b,int x,int y){
		// posiciones holds four (row, col) pairs, so i steps 0,2,4,6 and the result is the index
		// of the row of the first pair whose block collides. Cells off the grid are skipped.
		for(int i=0;i<=6;i+=2){
			if(estaLimite(posiciones[i],posiciones[i+1])){
				Bloque bloque=bloques[posiciones[i]][posiciones[i+1]];
				if(bloque!=null && bloque.checkCollision(b,x,y)){
					return i;
				}
			}
		}
		return -1;
	}
	
	/*Check collisions con los bloques*/
	public boolean checkCollisionBloques(Sprite b,int nextXPos, int nextYPos){
		//Obteno fila en base a la nextYPos
		int row=translateYtoRow(nextYPos);
		int col=translateXtoCol(nextXPos);
		
		if(b.velY>=0){
		
			//Clasifico segun direccion de movimiento
			if(b.velX<0){
			
				/* Bloqueos * NY:Next Y * LY: Last Y * NX: Next X * LX: Last X 
				 * Varia de arriba a abajo y de izquierda a derecha
				 *  NY,NX  LY,NX
				 *  LY,NX  LY,LX
				 */ 
				posiciones[0]=(row+1);posiciones[1]=(col+1);
				posiciones[2]=(row+1);posiciones[3]=col;
				posiciones[4]=row;posiciones[5]=(col+1);
				posiciones[6]=row;posiciones[7]=col;
				
				int posChoque=controlChoque(b,nextXPos,nextYPos);
				if(posChoque!=-1){
					
					chocaBloque(posiciones[posChoque],posiciones[posChoque+1],b);
					// Fire balls pass through breakable blocks, because false means no bounce. An
					// 'L' block still bounces them. The cell is read again after chocaBloque
					// because a destroyed block is now null.
					if(b instanceof Pelota){
						Pelota p=(Pelota) b;
						Bloque blq=bloques[posiciones[posChoque]][posiciones[posChoque+1]];
						if(blq!=null && blq.type==Bloque.TYPE_LADRILLO) return true;
						else if(p.bolaFuego) return false;
					}	
					return true;
				}
			}else{ 
				/* Bloqueos * NY:Next Y * LY: Last Y * NX: Next X * LX: Last X 
				 * Varia de arriba a abajo y de izquierda a derecha
				 *  NY,LX  LY,LX
				 *  LY,LX  LY,NX
				 */
				
				posiciones[0]=(row+1);posiciones[1]=col;
				posiciones[2]=(row+1);posiciones[3]=(col+1);
				posiciones[4]=row;posiciones[5]=col;
				posiciones[6]=row;posiciones[7]=(col+1);
				
				int posChoque=controlChoque(b,nextXPos,nextYPos);
				if(posChoque!=-1){
					chocaBloque(posiciones[posChoque],posiciones[posChoque+1],b);
					if(b instanceof Pelota){
						Pelota p=(Pelota) b;
						Bloque blq=bloques[posiciones[posChoque]][posiciones[posChoque+1]];
						if(blq!=null && blq.type==Bloque.TYPE_LADRILLO) return true;
						else if(p.bolaFuego) return false;
					}	
					return true;
				}
			}
		}else{
			//Clasifico segun direccion de movimiento
			if(b.velX<0){
			
				/* Bloqueos * NY:Next Y * LY: Last Y * NX: Next X * LX: Last X 
				 * Varia de arriba a abajo y de izquierda a derecha
				 *  LY,NX  LY,LX
				 *  NY,NX  NY,LX
				 */ 
				posiciones[0]=row;posiciones[1]=(col-1);
				posiciones[2]=row;posiciones[3]=col;
				posiciones[4]=(row+1);posiciones[5]=(col-1);
				posiciones[6]=(row+1);posiciones[7]=col;
				
				int posChoque=controlChoque(b,nextXPos,nextYPos);
				if(posChoque!=-1){
					
					chocaBloque(posiciones[posChoque],posiciones[posChoque+1],b);
					if(b instanceof Pelota){
						Pelota p=(Pelota) b;
						Bloque blq=bloques[posiciones[posChoque]][posiciones[posChoque+1]];
						if(blq!=null && blq.type==Bloque.TYPE_LADRILLO) return true;
						else if(p.bolaFuego) return false;
					}	
					return true;
				}
			}else{ 
				/* Bloqueos * NY:Next Y * LY: Last Y * NX: Next X * LX: Last X 
				 * Varia de arriba a abajo y de izquierda a derecha
				 *  LY,LX  LY,NX
				 *  NY,LX  NY,NX
				 */
				
				posiciones[0]=row;posiciones[1]=col;
				posiciones[2]=row;posiciones[3]=(col-1);
				posiciones[4]=(row+1);posiciones[5]=col;
				posiciones[6]=(row+1);posiciones[7]=(col-1);
				
				int posChoque=controlChoque(b,nextXPos,nextYPos);
				if(posChoque!=-1){
					chocaBloque(posiciones[posChoque],posiciones[posChoque+1],b);
					if(b instanceof Pelota){
						Pelota p=(Pelota) b;
						Bloque blq=bloques[posiciones[posChoque]][posiciones[posChoque+1]];
						if(blq!=null && blq.type==Bloque.TYPE_LADRILLO) return true;
						else if(p.bolaFuego) return false;
					}	
					return true;
				}
			}
		}
		return false;
	}
	
	//Controlar el fin del nivel
	public boolean controlFinNivel(){
		for(int i=0;i<MAX_FILAS;i++){
			for(int j=0;j<MAX_COL;j++){
				if(bloques[i][j]!=null && bloques[i][j].type!=Bloque.TYPE_LADRILLO) return false;
			}
		}
		return true;
	}
	
	//En base a la fila y la columna elimino el bloque o le saco un power
	public void chocaBloque(int row,int col, Sprite b){
		if(bloques[row][col].type!=Bloque.TYPE_LADRILLO){
			lastCycleControl=System.currentTimeMillis();
			bloques[row][col].power--;
			if(bloques[row][col].power<=0){
				puntos+=5;
				scorePanel.scoreChanged(vidas,puntos);
	    		scorePanel.setMutable(true);
			
				bloques[row][col].setHasToPaint(true);
				bloques[row][col].exploto=true;
				bloques[row][col].setVisible(false);
				
				//Si el bloque posee un premio lo activo
				if(bloques[row][col].premio>=0 && bloques[row][col].premio<premios.length && premios[bloques[row][col].premio]!=null){
					Premio premio=premios[bloques[row][col].premio];
			
					premio.activo=true;
					premio.setVisible(true);
				}
				//Pongo el bloque en null
				bloques[row][col]=null;
				//Cuando ya no queden mas bloques destructibles
				if(controlFinNivel()){
					// nivel is increased before the check, so finishing level 7 makes nivel 8 and
					// ends the game.
					nivel++;
					//Actualizo el puntaje
					sumScore(30);
					finNivel=true;
					//Repinto
					repaint();
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {}
					//Completó el nivel
					if(nivel>MAX_NIVEL){
						selector=0;
						midlet.endOfGame();					
					}
					else
						startGame();//Arranco otro nivel
				}
			}else{
				if(bloques[row][col].type==Bloque.TYPE_EXTRA){
					//Bloque  destructible | cambiar el color de la tabla
					bloques[row][col].cambiarImagen();
					bloques[row][col].setHasToPaint(false);
					bloques[row][col].exploto=false;
					bloques[row][col].setMutable(true);
					bloques[row][col].setVisible(true);
				}
			
			}
		}
		if(b instanceof Bala){
			bala.desactivar();
		}
	}
	
	//PAINT DEL CANVAS
	protected void paint(Graphics g) {
		int i;
		
		
		
		g.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
		
		// Non-mutable sprites are painted in a first pass and mutable ones in a second, so mutable
		// sprites are always drawn on top. startGame does not rebuild the list meanwhile.
		synchronized(sprites){
			for(i=0;i<sprites.size();i++){
				Sprite s=(Sprite) sprites.elementAt(i);
				if(!s.isMutable() && s.isVisible())
					s.paint(g);
			}
			//Pinto
			for(i=0;i<sprites.size();i++){
				Sprite s=(Sprite) sprites.elementAt(i);
				if(s.isMutable() && s.isVisible())
					s.paint(g);
			}
		}
		if(finJuego==true){
			int color = g.getColor();
			Font f = g.getFont();
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.setColor(255,0,0);
			g.drawString("Game Over",background.getWidth()/2,getHeight()-background.getHeight()/2,Graphics.HCENTER|Graphics.TOP);
			g.setColor(color);
			g.setFont(f);
		}else if(finNivel==true){
			// The level message is shown for a single frame only, because the flag is cleared
			// while painting.
			finNivel=false;
			int color = g.getColor();
			Font f = g.getFont();
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			g.setColor(255,0,0);
			if(nivel>MAX_NIVEL) g.drawString("You win the game",background.getWidth()/2,getHeight()-background.getHeight()/2,Graphics.HCENTER|Graphics.TOP);
			else g.drawString("You go to the level "+nivel,background.getWidth()/2,getHeight()-background.getHeight()/2,Graphics.HCENTER|Graphics.TOP);
			g.setColor(color);
			g.setFont(f);
		}
		Runtime.getRuntime().gc();
		
	}
	
	
	//INTERACCION NAVE
	/** movimientos de la nave segun tecla presionada y lanzamiento de la pelota o disparo */
	protected void keyPressed(int key) {
		int gameAction = getGameAction(key);
		//TECLADO
		if(key==-6 || key==-7){
			pause();
			midlet.menuGral();
			return;
		}
		switch (gameAction) {
			case Canvas.LEFT : nave.moverIzq();
						     break;
			case Canvas.RIGHT: nave.moverDer();
							 break;
			case Canvas.UP :
			// The first fire launches the ball. The same press can also shoot when the nave has a
			// gun. Once the last shot is used, the nave goes back to normal.
			case Canvas.FIRE : if(pelotaEnAire==false){//No disparo si aun no comenzo el juego
								  pelotaEnAire=true;
								  pelotas[0].activa=true;
								  
								  lastCycleControl=System.currentTimeMillis();
							   }
						
							   if(nave.conDisparo==true && bala.activa==false){
								 	if(nave.contDisparos>0){
								 		nave.contDisparos--;
								 		ajustarBala();
								 		bala.activa=true;
								 		bala.setVisible(true);
								 	}
								 	if(nave.contDisparos<=0) nave.volverNormal();
							 }
							 break;
			default:		
		}
	}
	//PARO LA NAVE
	protected void keyReleased(int keyCode) {
		nave.parar();
		
	}
	//CICLO DE MOVIMIENTOS DE OBJETOS  
	public void cycle() {
		//Si es distiunto de 0 s es porque se activo nuevamente la pelota
		if(lastCycleTime>0){
			long elapsedTime=System.currentTimeMillis()-lastCycleTime;
			
			if(pelotaEnAire==false){
				nave.cycle(elapsedTime);
				pelotas[0].setPosX(nave.getPosX() + nave.getWidth()/2 - pelotas[0].getWidth()/2-1);
				pelotas[0].setPosY(nave.getPosY() - pelotas[0].getHeight()-1);
			}
			else{ 
				//cycle de los objetos
				nave.cycle(elapsedTime);
				//Cycle de pelotas
				for(int i=0;i<pelotas.length;i++)
					pelotas[i].cycle(elapsedTime);
				//Cycle de los premios
				for(int i=0;i<premios.length;i++)
					if(premios[i]!=null) premios[i].cycle(elapsedTime);
				//cycle de la bala
				bala.cycle(elapsedTime);
			}
			//Controlo que no pase mucho tiempo desde la ultima activacion de la bola hasta ahora.
			long tiempoTranscurrido=(System.currentTimeMillis()-lastCycleControl);
			// If no breakable block has been hit for 15 s, the angle of each active ball is nudged
			// by 20 so it leaves a loop that never reaches a block. An angle of 0 becomes 20.
			if(tiempoTranscurrido>15000 && lastCycleControl>0){
				for(int i=0;i<pelotas.length;i++){
					if(pelotas[i].activa){
						if(pelotas[i].angle >0) pelotas[i].setAngle(pelotas[i].angle-20);
						else if(pelotas[i].angle < 0) pelotas[i].setAngle(pelotas[i].angle+20);
						else pelotas[i].setAngle(20);
						lastCycleControl=System.currentTimeMillis();
						
					}
				}
			}
			
		}
		//Actualizo el tiempo del ciclo
		lastCycleTime=System.currentTimeMillis();
	}
	
	//Proceso los premios para controlar que no se pasen del panel, porque el panel del score es estatico
	public void controlarFinPremios(){
		for(int i=0;i<premios.length;i++){
			if(premios[i]!=null && premios[i].getPosY()>=scorePanel.getPosY()-premios[i].getHeight()-1){
				premios[i].activo=false;
				premios[i].setVisible(false);
			}
		}
	}
	//Si la bala alcanzo el tope del mundo la desactivo
	public void controlarFinBala(){
		// The bullet is deactivated once its y is above worldHeight.
		if(bala.activa && bala.getPosY()<worldHeight) bala.desactivar();
		
	}
	//Controlo que por alguna situacion la pelota se pase mas allá de lo ermitido
	public void controlFinPelotas(){
		int i;
		for(i=0;i<pelotas.length;i++){
		//Si las pelota estan en movimiento
			if(pelotas[i].activa){
				/*Controlo que la pelota no salgo barriendo del nivel
				 * y asi se restan las vidas y se omite el resto del ciclo al mismo tiempo*/
				if(pelotas[i].getPosY()>(getHeight()-scorePanel.getHeight()-pelotas[i].getHeight()) 
					&& !nave.checkCollision(pelotas[i],pelotas[i].getPosX(),pelotas[i].getPosY())){
					pelotas[i].activa=false;
					pelotas[i].setVisible(false);
				}
			}
		}
		//Cheqeo las pelota que estan en el aire
		for(i=0;i<pelotas.length;i++){
			//Si las pelota estan en movimiento
			if(pelotas[i].activa) return;	
		}
		 
			//Si todas las pelotas por alguna razon se pasaron del mundo
		if(pelotaEnAire){
			if(soundManager!=null && soundManager.getsonido())
				soundManager.run_explosion();
			
			//La nave la pongo a lo normal
			nave.volverNormal();
			//Desactivo las balas
			bala.desactivar();
			pelotaEnAire=false;
			//Vuelvo invisibles los premios que estan fijandome que esten en movimiento(Activos)
			for(int j=0;j<premios.length;j++){
				if(premios[j].activo){
					premios[j].activo=false;
					premios[j].setVisible(false);
				}
			}
			//Desactivo las bolas de fuego
			for(int k=0;k<pelotas.length;k++)
				pelotas[k].desactivarBolaFuego();
			//Vuelvo todo a la posicion inicial
			setIniVelocidades();
			setIniPosicion();
			vidas--;
			scorePanel.scoreChanged(vidas,puntos);
	        scorePanel.setMutable(true);
			//El juego se acabó
			if(vidas<=0){
				finJuego=true;
				//Comprueba de nuevo
				if(vidas<=0){
					finJuego=true;
					repaint();
					//Hago una pausa para mostrar el game over
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {}
					//EndOfGame
					midlet.endOfGame();
				}
			}
		}
	}
	
	public int getVelocidadForLevel(int nivel){
		switch(nivel){
			case 1 : return 3;
			
			case 2 : return 3;
			
			case 3 : return 3;
				
			case 4 : return 3;
				
			case 5 : return 3;
				
			case 6 : return 3;
				
			case 7 : return 4;
				
			// Levels 1-6 use speed 3 and level 7 and beyond use 4.
			default: return 4;
		}
	}
	
	//Obtengo el fondo de un nivel, todos los niveles usan el mismo
	public Image getImageForLevel(int nivel){
		// Every level uses the same image. If loading fails this returns null.
		Image imagen = null;
		try {
			imagen = Image.createImage("/paris.png");
		}
		catch (IOException e) {			
		}
		return imagen;
	}

	//Thread del ciclo 
	public void run() {
		long currentTimeMillis;
		while (exit==false) { //Mientras no se salga de la aplciacion
			if (!pause) { 
				currentTimeMillis=System.currentTimeMillis();
				//Si no es fin del juego lo sigo procesando
				if(finJuego==false){
					cycle();
					repaint();
					//Controlo las pelotas que no se cayeron del mundo
					controlFinPelotas();
					//Controlo los premios que no se pasaron del panel
					controlarFinPremios();
					//Controlo si se acabo el efecto sbola de fuego
					controlarFinSuperBall();
					//Controlo las balas
					controlarFinBala();		
				}
				// A frame lasts at least MS_PER_FRAME (20 ms). Slower frames do not sleep. While
				// paused, the loop polls every 2 s.
				long duracion=System.currentTimeMillis()-currentTimeMillis;
			    if (duracion < MS_PER_FRAME) {
			   		try {
							Thread.sleep(MS_PER_FRAME-duracion);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			    }
			} else { //Efecto de pausa
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) { }
			}
		} 

	}
	
	/*Ciclo de Patron Obligatorio para comenzar a agregar pelotas,
	 para agregarlas debo tener por lo menos una*/
	public void agregarPelotas(){
		Pelota actual=null;
		for(int i=0;i<pelotas.length;i++){
			if(pelotas[i].activa==true){
				actual=pelotas[i];
				break;
			}
		}
		int d=1;
		//Si la pelota actual no es null no tengo por aca un valor null
		if(actual!=null){
			//Recorro el arreglo de pelotas
			for(int j=0;j<pelotas.length;j++){
				//Voy a crear una pelota
				if(pelotas[j]!=actual && pelotas[j]!=null && pelotas[j].activa==false){
					//Seteo el angulo
					pelotas[j].setAngle(actual.angle+45*d);
					//Seteo la posicion
					pelotas[j].setPos(actual.getPosX(),actual.getPosY());
					pelotas[j].setMutable(true);
					pelotas[j].setVisible(true);
					pelotas[j].activa=true;
					//Cambio de signo el angulo
					d=-1;
				}
			}
		}
	}
	
	//Actiavar Bola de fuego
	public void activarSuperBall(){
		//Compruebo si hay una bolar de fire
		boolean bolaDeFuego=false;
		int j;
		for(j=0;j<pelotas.length;j++){
			if(pelotas[j].bolaFuego) bolaDeFuego=true;
		}
		//Nueva activacion realizada
		lastActivacionBolaFuego=System.currentTimeMillis();
		//No hay bola de fuego
		if(bolaDeFuego==false){
			//Primera pelota|activa =true
			for(j=0;j<pelotas.length;j++){
				if(pelotas[j].activa){
					pelotas[j].activarBolaFuego();
					break;
				}
			}
		}
		
	}

	public void controlarFinSuperBall(){
		//Pregunto si hay hay super bola S/ Si es mayor a10 segundos la desactivo
		long aux=(System.currentTimeMillis()-lastActivacionBolaFuego);
		// When lastActivacionBolaFuego is 0 the difference is the current time, so this runs every
		// frame and disables any fire ball.
		if(aux>=Pelota.TIEMPO_BOLA_FUEGO){
			lastActivacionBolaFuego=0;
			//Desactivo las bolas de fuego
			for(int i=0;i<pelotas.length;i++)
				if(pelotas[i].bolaFuego) pelotas[i].desactivarBolaFuego();
		}
	}
	//Borramos un premio
	public void removePremio(Premio p){
		p.setVisible(false);
		p.activo=false;
	}
	//Sumo vida con un valor pasado
	public void sumVida(int cant){
		vidas+=cant;
		scorePanel.scoreChanged(vidas,puntos);
      	scorePanel.setMutable(true);
	}
	
	
	//Agrega un sprite ordenado por zorder y devuelve la posicion
	public int addSprite(Sprite s){
		// Buscar posicion en base a zorder
		int a, b, m, zm, zo;
		a = 0; b = sprites.size(); m = 0;
		zm = s.getZOrder() + 1;
		zo = s.getZOrder();
		while(b > a) {
			// determino el punto medio
			m = (a + b)/2;
			// obtengo el zorder del punto medio
			zm = ((Sprite) sprites.elementAt(m)).getZOrder();
		// Si zorder s <  zm el large es m
		// sino  small = m + 1;
			if (zo < zm)
				b = m;
			else
				a = m + 1;
			if (zo == zm)
				break; // I found a place
		}
		// zorder s  >  zm inserto en i+1;
		if (zo >= zm)
			m ++;
		sprites.insertElementAt(s, m);
		return m;
	}
	
	
	//Remueve un sprite
	public void remove(Sprite sp){
		sprites.removeElement(sp);
	}
	//Remueve Todos los sprites
	public void removeAll(){
		sprites.removeAllElements();
	}
	//Obtengo la cantidad de sprites
	public int getCantSprites(){
		return sprites.size();
	}
	
}

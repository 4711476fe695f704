/**
 * Sound operations the game calls: music, effect cues, stopping, and a sound on/off flag.
 */
public interface SoundManager 
{
	public void run_beatles();
	public void run_nivel();
	public void run_explosion();
	public void run_disparo();	
	public void run_over();
	public void stop();
	public void stop_all();
	public void setsonido(boolean s);
	public boolean getsonido();
}

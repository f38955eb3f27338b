/*
 * Holds one player's registration values; money alone is static, so every Player shares one
 * balance and each construction overwrites it.
 */
package lwf.farmdefence;

public class Player {

	public static int money;

	String name;
	String pass;
	int difficulty;
	int health;
	int timeBetweenLevels;

	public Player(String name, String pass, int difficulty, int health, int money, int timeBetweenLevels) {
		this.name = name;
		this.pass = pass;
		this.difficulty = difficulty;
		this.health = health;
		Player.money = money;
		this.timeBetweenLevels = timeBetweenLevels;
	}
}

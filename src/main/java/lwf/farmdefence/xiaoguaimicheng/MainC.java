/*
 * Holds, in one static field, the Player that registration creates.
 */
package lwf.farmdefence.xiaoguaimicheng;

import lwf.farmdefence.Player;

public class MainC {

	public static Player m_player;
}

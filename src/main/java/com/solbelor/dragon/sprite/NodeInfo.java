package com.solbelor.dragon.sprite;

/**
 * The texts of one upgrade node and whether its parent allows it yet.
 */
public class NodeInfo {
	protected String title;
	private String desc;
	private String hint;

	protected boolean unlocked = false;

	public NodeInfo(String title, String desc, String hint) {
		this.title = title;
		this.desc = desc;
		this.hint = hint;
	}

	public String getHint() {
		return hint;
	}

	/**
	 * Locks the node again; configureAllNodes then unlocks it from the current levels.
	 */
	public void refresh() {
		unlocked = false;
	}
}

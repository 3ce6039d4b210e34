/*
 * Stand-in for the game user service's client: the answer of a game-user lookup (null game info
 * when the user has no game account).
 */
package com.cyvolio.server.usercentre.vo;

public class ResGameUserInfo {

	private final GameUserInfo gameUserInfo;

	public ResGameUserInfo(GameUserInfo gameUserInfo) {
		this.gameUserInfo = gameUserInfo;
	}

	public GameUserInfo getGameUserInfo() {
		return gameUserInfo;
	}

	public static class GameUserInfo {

		private final String gameinternalno;

		public GameUserInfo(String gameinternalno) {
			this.gameinternalno = gameinternalno;
		}

		public String getGameinternalno() {
			return gameinternalno;
		}
	}
}

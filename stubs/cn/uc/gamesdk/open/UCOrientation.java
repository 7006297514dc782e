// Stand-in for the UC game SDK (a billing and sign-in service, not rebuilt).
package cn.uc.gamesdk.open;

public enum UCOrientation {
	PORTRAIT
}

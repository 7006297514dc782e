// Stand-in for the UC game SDK (a billing and sign-in service, not rebuilt).
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}

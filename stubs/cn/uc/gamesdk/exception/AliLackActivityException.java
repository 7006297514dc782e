// Stand-in for the UC game SDK (a billing and sign-in service, not rebuilt).
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}

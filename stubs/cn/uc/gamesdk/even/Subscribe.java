// Stand-in for the UC game SDK (a billing and sign-in service, not rebuilt).
package cn.uc.gamesdk.even;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
	int event();
}

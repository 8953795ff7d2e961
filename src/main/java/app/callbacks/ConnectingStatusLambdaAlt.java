/*
 * Does the same as ConnectingStatusLambda: invoke writes R.string.connecting into the receiver's a
 * and Color.WHITE into its c, then returns Unit.
 */
package app.callbacks;

import android.graphics.Color;

import com.lannotra.fastvpnproxy.R;

import j.h.a.a.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConnectingStatusLambdaAlt extends Lambda<Unit> implements Function1<j_2, Unit> {
    public static final ConnectingStatusLambdaAlt INSTANCE = new ConnectingStatusLambdaAlt();

    @Override
    public Unit invoke(j_2 receiver) {
        receiver.a = R.string.connecting;
        receiver.c = Color.WHITE;
        return Unit.INSTANCE;
    }

    /**
     * super(1) gives the Kotlin Lambda an arity of one, matching Function1.
     */
    public ConnectingStatusLambdaAlt() {
        super(1);
    }
}

package app.callbacks;

import android.graphics.Color;

import com.lannotra.fastvpnproxy.R;

import j.h.a.a.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes R.string.connecting into a and white into c of the receiver. It is stateless, so one
 * INSTANCE is shared.
 */
public final class ConnectingStatusLambda extends Lambda<Unit> implements Function1<j_2, Unit> {
    public static final ConnectingStatusLambda INSTANCE = new ConnectingStatusLambda();

    @Override
    public Unit invoke(j_2 receiver) {
        receiver.a = R.string.connecting;
        receiver.c = Color.WHITE;
        return Unit.INSTANCE;
    }

    public ConnectingStatusLambda() {
        super(1);
    }
}

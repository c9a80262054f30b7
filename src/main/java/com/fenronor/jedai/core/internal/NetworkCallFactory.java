/*
 * A Dagger factory for NetworkCall. It takes a GetRequest from its provider, passes it to
 * INetworkFactory.provideNetworkCall and null-checks the result. The failure message comes from
 * decrypt, which permutes the input with the static key and then XOR-decodes every char after the
 * first four, using those four as a repeating block.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkCallFactory implements Factory<NetworkCall> {
    private final INetworkFactory networkFactory;

    private final Provider<GetRequest> requestProvider;
    private static long key = -2054163477087904596L;

    private NetworkCallFactory(INetworkFactory networkFactory, Provider<GetRequest> requestProvider) {
        this.networkFactory = networkFactory;
        this.requestProvider = requestProvider;
    }

    public static NetworkCallFactory create(INetworkFactory networkFactory,
                                            Provider<GetRequest> requestProvider) {
        NetworkCallFactory factory = new NetworkCallFactory(networkFactory, requestProvider);
        counter = (nextCounter + 105) % 128;
        return factory;
    }

    @Override
    public NetworkCall get() {
        int step = nextCounter + 63;
        counter = step % 128;
        NetworkCall networkCall = Preconditions.checkNotNull(
                this.networkFactory.provideNetworkCall(this.requestProvider.get()),
                decrypt("").intern());
        if (step % 2 != 0) {
            // always throws ArithmeticException
            int i2 = (73 / 0);
        }
        return networkCall;
    }

    private static int counter = 0;
    private static int nextCounter = 1;

    private static String decrypt(String str) {
        counter = (nextCounter + 61) % 128;
        char[] data = null;
        if (str != null) {
            int step = nextCounter + 71;
            counter = step % 128;
            data = str.toCharArray();
            if (step % 2 != 0) {
                // always throws ArithmeticException
                int trap = (7 / 0);
            }
        }
        // Reorders the chars using the static key before the XOR pass; the XOR pass below relies
        // on the resulting order.
        data = CharPermutation.permute(key, data);

        // The first four chars act as a repeating key block: char i is XORed with data[i % 4] and
        // with (i - 4) * key, and the block itself is dropped from the returned string.
        int i = 4;
        while (i < data.length) {
            // counter does not change inside this loop, so step has the same parity on every pass
            // and every iteration takes the same branch.
            int step = counter + 29;
            nextCounter = step % 128;
            if (step % 2 == 0) {
                int quarter = i / 4;
                data[i] = (char) ((data[i] ^ data[i / 4]) / (quarter - key));
                i += 122;
            } else {
                data[i] = (char) (data[i] ^ data[i % 4] ^ ((i - 4) * key));
                i++;
            }
        }
        // Skips the four key-block chars, so the result is four chars shorter than the permuted
        // array.
        return new String(data, 4, data.length - 4);
    }
}

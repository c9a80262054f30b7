package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import com.fenronor.jedai.common.stats.Stats;

import java.lang.reflect.Proxy;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

// Clearing statistics types: the store drops every given type, while the user-defined and JEMA types,
// which the engine does not compute, are not passed on to it.
public class StatsSyncerTest {

    private final Map<String, Object> calls = new HashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(type.getSimpleName() + "." + method.getName(), args == null ? null : args[0]);
            return null;
        });
    }

    @Test
    public void userDefinedAndJemaTypesAreClearedFromTheStoreOnly() {
        Set<Stats.Type> types = EnumSet.of(Stats.Type.USER_DEFINED_INTEGER, Stats.Type.USER_DEFINED_DECIMAL,
                Stats.Type.USER_DEFINED_STRING, Stats.Type.JEMA_CLICKS, Stats.Type.JEMA_NOTIFICATIONS);
        new StatsSyncer(recorder(StatsEngine.class), recorder(StatsStore3.class), null).clearTypes(types);
        assertEquals(types, calls.get("StatsStore3.removeTypes"));
        assertEquals(Set.of(), calls.get("StatsEngine.clearTypes"));
    }
}

/*
 * Holds four untyped fields whose types depend on the constructor used, and each method casts them
 * to the types its own task needs, so a method works only on an instance built by the matching
 * constructor. With the int constructor in mode 1, graph becomes an IndexedMap from node to
 * dependency list, and addInDependencyOrder orders those nodes topologically. With the provider
 * constructor, get() builds a SourceItem from four providers. With the ApiHolder constructor, f()
 * builds a request from the stored strings and a prior result and sends it through the holder's
 * api, while g() passes failures to the callback.
 */
package solver;

import api.DiffUtilCallback;

import com.solsanor.iptv.utils.ResultCallback;

import client.ApiHolder;

import collection.IndexedMap;

import com.google.android.gms.internal.firebase_auth_api.ff_2;
import com.google.android.gms.internal.firebase_auth_api.hg_2;
import com.google.android.gms.internal.firebase_auth_api.k4_2;
import com.google.android.gms.internal.firebase_auth_api.nf_2;
import com.google.android.gms.internal.firebase_auth_api.r8_2;
import com.google.android.gms.internal.firebase_auth_api.u3_2;

import data.EventStore;
import data.SourceViewHolder;

import di.InstanceFactory;

import errors.StatusMapper;

import inject.ValueProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;

import modules.SchedulerProvider;

import pools.SimpleObjectPool;

import requests.TokenRequest;

import sync.Guard;

import util.Checks;

import work.Scheduler;
import work.SourceItem;

public final class DependencyGraph implements InstanceFactory, u3_2, nf_2 {

    public final Object cache;
    public final Object graph;
    public final Object callback;
    public Object authHolder;

    /**
     * Stores the four objects unchanged; authHolder comes third and callback fourth, unlike the
     * field order.
     */
    public DependencyGraph(Object cache, Object graph, Object authHolder, Object callback) {
        this.cache = cache;
        this.graph = graph;
        this.callback = callback;
        this.authHolder = authHolder;
    }

    /**
     * Depth-first walk that appends the node after all of its dependencies.
     */
    public final void addInDependencyOrder(Object node, ArrayList sorted, HashSet visiting) {
        // A finished node is skipped, so a shared dependency is added once; if A and B both depend
        // on C, C appears a single time, before both.
        if (sorted.contains(node)) {
            return;
        }
        // Visiting holds only the nodes on the current recursion path, so meeting one again means
        // a cycle such as A -> B -> A.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no entry in the map has no dependencies and is appended directly.
        ArrayList dependencies = (ArrayList) ((IndexedMap) graph).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                addInDependencyOrder(dependencies.get(i), sorted, visiting);
            }
        }
        // Removing before appending keeps visiting limited to the active path, and appending after
        // the recursion puts each node after its dependencies: A depends on B and B on C gives
        // sorted [C, B, A].
        visiting.remove(node);
        sorted.add(node);
    }

    public DependencyGraph(ValueProvider executorProvider, ValueProvider storeProvider, SchedulerProvider schedulerProvider, ValueProvider guardProvider) {
        this.cache = executorProvider;
        this.graph = storeProvider;
        this.callback = schedulerProvider;
        this.authHolder = guardProvider;
    }

    /**
     * Returns an immutable empty list when no list is stored under the key built from bytes, so
     * callers never get null.
     */
    public final List getCached(byte[] bytes) {
        List l1 = (List) ((ConcurrentMap) cache).get(new k4_2(bytes));
        List l2 = l1;
        if (l1 != null) {
            return l2;
        }
        return Collections.emptyList();
    }

    public final boolean hasEntries() {
        return !((r8_2) authHolder).a.isEmpty();
    }

    @Override
    public final Object get() {
        // Each call asks every provider for a value once and builds a new SourceItem from them in
        // field order.
        Object executor = ((ValueProvider) cache).get();
        return new SourceItem((Executor) executor, (EventStore) ((ValueProvider) graph).get(), (Scheduler) ((ValueProvider) callback).get(), (Guard) ((ValueProvider) authHolder).get());
    }

    /**
     * Either string may be null; f() checks each one before using it.
     */
    public DependencyGraph(ApiHolder holder, String s, String s1, ResultCallback main) {
        this.authHolder = holder;
        this.cache = s;
        this.graph = s1;
        this.callback = main;
    }

    /**
     * Any mode other than 1 creates three Pool instances built with 256 and 0 and a 32-slot
     * Variable array; mode 1 creates the IndexedMap and collections that addInDependencyOrder
     * relies on.
     */
    public DependencyGraph(int mode) {
        if (mode != 1) {
            cache = new Pool(256, 0);
            graph = new Pool(256, 0);
            callback = new Pool(256, 0);
            authHolder = new Variable[32];
            return;
        }
        cache = new SimpleObjectPool(10);
        graph = new IndexedMap<>();
        callback = new ArrayList<>();
        authHolder = new HashSet<>();
    }

    @Override
    public final void f(ff_2 result) {
        hg_2 response = (hg_2) result;
        com.google.android.gms.internal.firebase_auth_api.g_2 request = new com.google.android.gms.internal.firebase_auth_api.g_2();
        String token = response.d;
        // Fails before any request is built further or sent if the token read from the response is
        // empty.
        Checks.checkNotEmpty(token);
        request.a = token;
        String name = (String) cache;
        com.google.android.gms.internal.firebase_auth_api.i_2 attributes = request.r;
        // A null string is not copied into the request; its label is added to the attribute list
        // instead, so a null cache adds EMAIL and a null graph adds PASSWORD.
        if (name == null) {
            attributes.d.add("EMAIL");
        } else {
            request.d = name;
        }

        String name1 = (String) graph;
        if (name1 == null) {
            attributes.d.add("PASSWORD");
        } else {
            request.g = name1;
        }
        ApiHolder holder = (ApiHolder) authHolder;
        ResultCallback resultCallback = (ResultCallback) callback;
        // The callback is checked before the request is sent.
        Checks.checkNotNull(resultCallback);
        String token1 = response.d;
        TokenRequest tokenRequest = new TokenRequest(token1, 2);
        ((DiffUtilCallback) holder.api).execute(tokenRequest, new SourceViewHolder(resultCallback, holder, request, this, response));
    }

    /**
     * Converts the message to a status with StatusMapper and reports it through the same callback
     * that f() hands to its SourceViewHolder.
     */
    @Override
    public final void g(String message) {
        ((ResultCallback) callback).onFailure(StatusMapper.toStatus(message));
    }
}

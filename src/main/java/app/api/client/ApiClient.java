package app.api.client;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import n.c0;
import n.j_2;
import n.p0.e_2;
import n.y;

import p.b0;
import p.c_2;
import p.f0;
import p.g0;
import p.h_2;
import p.k_2;
import p.x;

public class ApiClient {

    public static g0 retrofit;

    public static <S> S create(Class<S> serviceClass) {
        if (retrofit == null) {
            c0.b_2 builder = new c0.b_2();
            builder.t_2 = e_2.b("timeout", 60L, TimeUnit.SECONDS);
            builder.u_2 = e_2.b("timeout", 60L, TimeUnit.SECONDS);
            builder.v = e_2.b("timeout", 60L, TimeUnit.SECONDS);
            c0 client = new c0(builder);
            b0 platform = b0.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            Objects.requireNonNull("https://www.sports-api.example/apis/", "baseUrl == null");
            y.a_2 urlBuilder = new y.a_2();
            urlBuilder.d(null, "https://www.sports-api.example/apis/");
            y baseUrl = urlBuilder.a();
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            j_2.a_2 callFactory = Objects.requireNonNull(
                    (j_2.a_2) Objects.requireNonNull(client, "client == null"), "factory == null");
            Gson gson = new Gson();
            converterFactories.add((p.j_2.a_2) Objects.requireNonNull(new p.l0.a.a_2(gson), "factory == null"));
            j_2.a_2 factory = callFactory == null ? new c0(new c0.b_2()) : callFactory;
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            k_2 defaultAdapterFactory = new k_2(executor);
            adapterFactories.addAll(platform.a
                    ? Arrays.asList(new p.e_2.a_2[]{h_2.a, defaultAdapterFactory})
                    : Collections.singletonList(defaultAdapterFactory));
            ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            converters.add(new c_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(x.a) : Collections.emptyList());
            retrofit = new g0(factory, baseUrl, Collections.unmodifiableList(converters),
                    Collections.unmodifiableList(adapterFactories), executor, false);
        }
        g0 instance = retrofit;
        if (!serviceClass.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Reject generic service interfaces, including inherited ones
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(serviceClass);
        while (!deque.isEmpty()) {
            Class iface = (Class) deque.removeFirst();
            if (iface.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(iface.getName());
                if (iface != serviceClass) {
                    message.append(" which is an interface of ");
                    message.append(serviceClass.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, iface.getInterfaces());
        }
        if (instance.f) {
            b0 currentPlatform = b0.c;
            for (Method method : serviceClass.getDeclaredMethods()) {
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    instance.b(method);
                }
            }
        }
        return (S) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass},
                new f0(instance, serviceClass));
    }
}

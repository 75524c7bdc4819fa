// Stand-in for XRouter's SerializationService: turns page arguments into strings and back; the app implements it.
package com.xuexiang.xrouter.facade.service;

import java.lang.reflect.Type;

public interface SerializationService {
    String toJson(Object instance);

    <T> T parseObject(String input, Type type);
}

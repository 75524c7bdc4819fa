/*
 * Thin adapter that forwards both directions to JsonUtil, so arguments written as JSON and read
 * back go through one mapping.
 */
package rcst.ydzz.app.core;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.reflect.Type;

/**
 * Page arguments as JSON: BaseFragment.openPage writes entities with it, the pages'
 * $$XRouter$$AutoWired classes read them back. MyApp registers it with XRouter.
 */
public class JsonSerializationService implements SerializationService {

    @Override
    public String toJson(Object instance) {
        return JsonUtil.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type type) {
        // type can carry generics, so a List of an entity can be read back as a typed list.
        return JsonUtil.fromJson(input, type);
    }
}

package com.brivivan.service.annotation;

import android.app.IntentService;
import android.content.Intent;

import java.lang.reflect.Method;

/**
 * An IntentService that hands each intent to its public method marked with
 * {@code @ActionMethod(action)} equal to the intent's action, passing the intent.
 */
public abstract class IntentAnnotationService extends IntentService {

    public IntentAnnotationService() {
        super("IntentAnnotationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        for (Method method : getClass().getMethods()) {
            ActionMethod actionMethod = method.getAnnotation(ActionMethod.class);
            if (actionMethod != null && actionMethod.action().equals(intent.getAction())) {
                try {
                    method.invoke(this, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}

package app.nanjing.http;

import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

/**
 * Used only to get the BaseParkModel type through b().
 */
public final class BaseParkModelType extends e.i.a.c.a_2<BaseParkModel>   {

}

/*
 * Bean that fastjson fills from the configuration JSON, with one object per section. The main,
 * home, mine, about, pay and push getters may return null when that section is absent. getTrinity
 * and getSupport instead create and keep an empty section on first use, so Configurator.trinity
 * and Configurator.support never see null. Those two getters are package-private, so code outside
 * this package reaches them only through Configurator.
 */
package com.lanlatro.epark.configure;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanlatro.epark.configure.model.AboutConfigure;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.MainConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;

public class Configure implements IConfigure {

    private MainConfigure  main;
    private HomeConfigure  home;
    private MineConfigure  mine;
    private AboutConfigure about;
    private PayConfigure   pay;
    private PushConfigure  push;
    private TrinityConfigure trinity;
    private SupportConfigure support;

    @Nullable
    public MainConfigure getMain() {
        return main;
    }

    public void setMain(MainConfigure main) {
        this.main = main;
    }

    @Nullable
    public HomeConfigure getHome() {
        return home;
    }

    public void setHome(HomeConfigure home) {
        this.home = home;
    }

    @Nullable
    public MineConfigure getMine() {
        return mine;
    }

    public void setMine(MineConfigure mine) {
        this.mine = mine;
    }

    @Nullable
    public AboutConfigure getAbout() {
        return about;
    }

    public void setAbout(AboutConfigure about) {
        this.about = about;
    }

    @Nullable
    public PayConfigure getPay() {
        return pay;
    }

    public void setPay(PayConfigure pay) {
        this.pay = pay;
    }

    @Nullable
    public PushConfigure getPush() {
        return push;
    }

    public void setPush(PushConfigure push) {
        this.push = push;
    }

    @NonNull
    TrinityConfigure getTrinity() {
        // Creating the default here means a JSON file without a trinity section still yields a
        // usable object, and later calls return that same instance.
        if (trinity == null)
            trinity = new TrinityConfigure();
        return trinity;
    }

    public void setTrinity(TrinityConfigure trinity) {
        this.trinity = trinity;
    }

    @NonNull
    SupportConfigure getSupport() {
        // Same lazy default as getTrinity, applied to the support section.
        if (support == null)
            support = new SupportConfigure();
        return support;
    }

    public void setSupport(SupportConfigure support) {
        this.support = support;
    }
}

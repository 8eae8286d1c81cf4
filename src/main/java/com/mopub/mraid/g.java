package com.mopub.mraid;

class g implements ag {
    final MraidBridge b;
    final MraidJavascriptCommand a;

    g(MraidBridge bridge, MraidJavascriptCommand command) {
        this.b = bridge;
        this.a = command;
    }

    @Override
    public void onFailure(i reason) {
        MraidBridge.access$1200(this.b, this.a, reason.getMessage());
    }
}

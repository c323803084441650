package app.api.upload;

import e.l.e.JsonObject;

import n.b0;
import n.j0;
import n.m0;

public interface FileApi {
    @p.m0.e_2
    p.Call<m0> downloadFile(@p.m0.v String fileUrl);

    @p.m0.j_2
    @p.m0.m_2("upload-file")
    p.Call<JsonObject> uploadFile(@p.m0.o_2 b0.b_2 file, @p.m0.o_2("data") j0 data);

    @p.m0.m_2("delete-files")
    p.Call<JsonObject> deleteFiles(@p.m0.a_2 JsonObject files);
}

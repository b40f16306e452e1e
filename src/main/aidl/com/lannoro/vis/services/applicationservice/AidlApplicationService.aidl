package com.lannoro.vis.services.applicationservice;

interface AidlApplicationService {
    String getEagvisAppInfos(int classType);
}

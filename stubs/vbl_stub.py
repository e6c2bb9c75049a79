#!/usr/bin/env python3
"""Stand-in for the VBL web service (http://vblcb.wisseq.eu/VBLCB_WebService/data/), which cannot be
reached from here. It answers the four calls the app makes by selecting from a JSON data file:

  OrgMatchesByGuid?issguid=G   games whose home or away team GUID starts with G (the club's feed)
  OrgDetailByGuid?issguid=G    the club with GUID G, with its venues (accomms)
  TeamDetailByGuid?teamguid=G  the team: naam, spelers, and the poules whose standings hold it
  TeamMatchesByGuid?teamguid=G games of that team

An unknown GUID gives [], an unknown call 404. Requests come as plain paths or, through a proxy
setting, with the absolute URL in the request line. Listens on 127.0.0.1 only.

Usage: python3 stubs/vbl_stub.py PORT DATAFILE   (data: {"clubs": [], "teams": [], "poules": [], "games": []})
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit


def answer(data, call, guid):
    if call == "OrgMatchesByGuid":
        return [g for g in data["games"] if guid and (g["tTGUID"].startswith(guid) or g["tUGUID"].startswith(guid))]
    if call == "OrgDetailByGuid":
        return [c for c in data["clubs"] if c["guid"] == guid]
    if call == "TeamDetailByGuid":
        return [dict(t, poules=[p for p in data["poules"] if any(s["guid"] == guid for s in p["teams"])])
                for t in data["teams"] if t["guid"] == guid]
    if call == "TeamMatchesByGuid":
        return [g for g in data["games"] if guid in (g["tTGUID"], g["tUGUID"])]
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)  # decodes '+' and '%20' alike
        guid = (query.get("issguid") or query.get("teamguid") or [""])[0]
        body = answer(self.server.data, url.path.rsplit("/", 1)[-1], guid)
        if body is None:
            self.send_error(404)
            return
        raw = json.dumps(body).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)


if __name__ == "__main__":
    server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    with open(sys.argv[2], encoding="utf-8") as f:
        server.data = json.load(f)
    print("listening on 127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()
